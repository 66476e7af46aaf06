/*
 * Dismisses the dialog that owns the pressed button, whichever button it is.
 */
package app.handlers;

import android.content.DialogInterface;

public final class RechargeDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
