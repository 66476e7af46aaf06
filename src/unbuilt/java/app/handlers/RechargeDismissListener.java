package app.handlers;

import android.content.DialogInterface;

import com.talvoza.mymovie.ui.RechargeActivity;

import java.util.List;

/**
 * Button handler that only closes the dialog. It ignores which button was pressed.
 */
public final class RechargeDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List options = RechargeActivity.RECHARGE_OPTIONS;
        dialog.dismiss();
    }
}
