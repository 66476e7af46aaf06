/*
 * Closes the held dialog when a view is clicked. kind only selects a switch branch, and every
 * branch calls dismiss, including the default for unlisted values.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final int kind;

    public DialogDismissClickListener(Dialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }

}
