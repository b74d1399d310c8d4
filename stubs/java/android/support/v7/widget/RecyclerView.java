/*
 * Stand-in for the support library's RecyclerView: once it has an adapter and a layout manager it
 * makes one view holder per item, binds each, and stacks the item views top to bottom; it binds
 * them again whenever the adapter reports a change. Item decorations are taken but not drawn.
 * Called and overridden members only.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

	public abstract static class AdapterDataObserver {

		public void onChanged() {
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {

		private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public long getItemId(int position) {
			return -1;
		}

		/** Ids only steer change animations, which this stand-in has none of. */
		public void setHasStableIds(boolean hasStableIds) {
		}

		public final void notifyDataSetChanged() {
			for (AdapterDataObserver observer : new ArrayList<>(observers)) {
				observer.onChanged();
			}
		}

		public void registerAdapterDataObserver(AdapterDataObserver observer) {
			observers.add(observer);
		}
	}

	public abstract static class ViewHolder {

		public final View itemView;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}
	}

	public abstract static class LayoutManager {
	}

	public abstract static class ItemDecoration {
	}

	private Adapter adapter;
	private LayoutManager layoutManager;
	private final ArrayList<ViewHolder> holders = new ArrayList<>();
	private final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			bindItems();
		}
	};
	private int pendingPosition = -1;

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutManager(LayoutManager layout) {
		layoutManager = layout;
		bindItems();
	}

	public void setAdapter(Adapter newAdapter) {
		if (adapter != null) {
			adapter.observers.remove(observer);
		}
		removeAllViews();
		holders.clear();
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}
		bindItems();
	}

	public void addItemDecoration(ItemDecoration decor) {
	}

	/** Scrolls so the item's view is at the top, as far as it can. */
	public void scrollToPosition(int position) {
		pendingPosition = position;
		requestLayout();
	}

	@SuppressWarnings("unchecked")
	private void bindItems() {
		if (adapter == null || layoutManager == null) {
			return;
		}
		int count = adapter.getItemCount();
		while (holders.size() > count) {
			removeView(holders.remove(holders.size() - 1).itemView);
		}
		while (holders.size() < count) {
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			holders.add(holder);
			addView(holder.itemView);
		}
		for (int i = 0; i < count; i++) {
			adapter.onBindViewHolder(holders.get(i), i);
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getPaddingTop() + getPaddingBottom();
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, unspecified);
			height += child.getMeasuredHeight();
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			top += child.getMeasuredHeight();
		}
		if (pendingPosition >= 0 && pendingPosition < holders.size()) {
			int bottom = top + getPaddingBottom();
			int y = holders.get(pendingPosition).itemView.getTop() - getPaddingTop();
			scrollTo(0, Math.max(0, Math.min(y, bottom - (b - t))));
		}
		pendingPosition = -1;
	}
}
