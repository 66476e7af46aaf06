/*
 * Dismisses the dialog and then finishes RechargeActivity when a dialog button is pressed. Every
 * kind takes the same two steps, and the pressed button is not checked.
 */
package app.handlers;

import android.content.DialogInterface;

import com.talvoza.mymovie.ui.RechargeActivity;

public final class RechargeExitDialogListener implements DialogInterface.OnClickListener {

    public final RechargeActivity activity;

    public final int kind;

    public RechargeExitDialogListener(RechargeActivity rechargeActivity, int type) {
        this.kind = type;
        this.activity = rechargeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RechargeActivity rechargeActivity = this.activity;
        switch (kind) {
            case 0:
                // Dismissing before finish keeps the dialog from outliving the activity's window,
                // which would report a leaked window.
                dialog.dismiss();
                rechargeActivity.finish();
                break;
            default:
                dialog.dismiss();
                rechargeActivity.finish();
        }
    }

}
