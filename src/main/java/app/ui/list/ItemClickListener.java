/*
 * Click listener for a watch-history row. The same class serves two click targets, selected by
 * `target`, and hands the captured row to one of two listeners obtained from the adapter.
 */
package app.ui.list;

import app.handlers.WatchHistoryItemListener;

import android.view.View;

/**
 * 列表项点击监听，target 为 0 时交给 primary 回调，否则交给 secondary 回调。
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int target;
    public final ContentListAdapter holder;
    public final WatchHistoryRow item;

    public ItemClickListener(ContentListAdapter holder, WatchHistoryRow item, int target) {
        this.target = target;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A target of 0 goes to the primary listener. Every other value goes to the secondary one.
        // Both are cast to `WatchHistoryItemListener`.
        switch (target) {
            case 0:
                ((WatchHistoryItemListener) holder.getPrimary()).invoke(item);
                return;
            default:
                ((WatchHistoryItemListener) holder.getSecondary()).invoke(item);
                return;
        }
    }
}
