/*
 * Stand-in for the support library's LinearLayoutManager. The RecyclerView stand-in stacks its
 * items top to bottom, the vertical list its callers ask for, so this only carries the
 * constructor and the VERTICAL constant they use.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public static final int VERTICAL = 1;

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
	}
}
