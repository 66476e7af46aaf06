/*
 * Handles taps on MyRequestsActivity controls. kind 0 finishes the screen, and 1 or any other
 * value calls showRequestDialog with a null item.
 */
package app.handlers;

import android.view.View;

import com.talvoza.mymovie.ui.MyRequestsActivity;

public final class MyRequestsClickListener implements View.OnClickListener {

    public final int kind;

    public final MyRequestsActivity activity;

    public MyRequestsClickListener(MyRequestsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyRequestsActivity activity = this.activity;
        // Because kind is final, a listener built with 0 only ever closes the screen.
        switch (kind) {
            case 0:
                int i = MyRequestsActivity.ZERO_VALUE;
                activity.finish();
                return;
            case 1:
                int i2 = MyRequestsActivity.ZERO_VALUE;
                activity.showRequestDialog(null);
                return;
            default:
                int i3 = MyRequestsActivity.ZERO_VALUE;
                activity.showRequestDialog(null);
        }
    }
}
