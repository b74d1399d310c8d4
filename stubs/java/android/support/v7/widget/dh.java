/*
 * Stand-in for the support library's RecyclerView.AdapterDataObserver under its shrunk name dh:
 * a() = onChanged, called by RecyclerView.Adapter.notifyDataSetChanged().
 */
package android.support.v7.widget;

public abstract class dh {

	public void a() {
	}
}
