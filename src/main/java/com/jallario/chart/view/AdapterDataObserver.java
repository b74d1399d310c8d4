package com.jallario.chart.view;

import android.database.DataSetObserver;
import android.os.Parcelable;

/**
 * 类描述：存储adapter data的观察者
 */
class AdapterDataObserver extends DataSetObserver {

    final TosAdapterView view;
    private Parcelable savedState = null;

    /**
     * 构造器
     *
     * @param view 传入view
     */
    AdapterDataObserver(TosAdapterView view) {
        super();
        this.view = view;
    }

    /**
     * 当data发生改变的时候调用
     */
    @Override
    public void onChanged() {
        // Data is marked dirty first so layout code sees the change.
        view.dataChanged = true;
        view.oldCount = view.itemCount; //记录数据前一个长度
        view.itemCount = view.getAdapter().getCount();  //得到更新后的长度
        // 数据由空变为非空且adapter具有稳定ID时，恢复之前保存的状态
        if (view.getAdapter().hasStableIds() && this.savedState != null
                && view.oldCount == 0 && view.itemCount > 0) {
            // The saved state is restored at most once; it is dropped right after.
            view.onRestoreInstanceState(this.savedState);
            this.savedState = null;
        } else {
            view.syncSelection();
        }

        // The empty check and layout run on every change, whichever branch was taken.
        view.checkEmpty();
        view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        view.dataChanged = true;
        if (view.getAdapter().hasStableIds()) {
            // Remember the current state for the case where our hosting activity is being
            // stopped and later restarted
            this.savedState = view.onSaveInstanceState();
        }

        // Data is invalid so we should reset our state
        view.oldCount = view.itemCount;
        // Selection and sync fields go to their "none" values: -1 for positions, Long.MIN_VALUE
        // for row ids.
        view.itemCount = 0;
        view.selectedPosition = -1;
        view.selectedRowId = Long.MIN_VALUE;
        view.syncPosition = -1;
        view.syncRowId = Long.MIN_VALUE;
        view.needSync = false;

        view.resetState();
        view.checkEmpty();
        view.requestLayout();
    }
}
