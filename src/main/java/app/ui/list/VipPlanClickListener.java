/*
 * Handles a click on one VIP plan row by moving the adapter's single selection to this position,
 * redrawing the affected rows, and then reporting the plan.
 */
package app.ui.list;

import android.view.View;

import com.talvoza.mymovie.model.VipPlan;

/**
 * VIP 套餐点击监听：更新选中位置并刷新对应条目，然后回调所选套餐。
 */
public final class VipPlanClickListener implements View.OnClickListener {
    public final EpisodeAdapter2 adapter;
    public final int position;
    public final VipPlan plan;

    public VipPlanClickListener(EpisodeAdapter2 adapter, int position, VipPlan plan) {
        this.adapter = adapter;
        this.position = position;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        int oldPosition = adapter.selectedPosition;
        // Clicking the row that is already selected returns early, so no redraw happens and the
        // plan callback is not invoked again.
        if (oldPosition == position) {
            return;
        }
        adapter.selectedPosition = position;
        // A negative old position means nothing was selected. For example, going from -1 to 3
        // redraws only row 3, while going from 2 to 5 redraws rows 2 and 5.
        if (oldPosition >= 0) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
        adapter.onPlanSelected.invoke(plan);
    }
}
