/*
 * Sends the user to the update download link when the update button is tapped. It starts an
 * ACTION_VIEW intent for versionData's link and dismisses the dialog only for a non-forced update.
 * Failures are caught and printed instead of escaping the click handler.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvoza.mymovie.model.VersionResponse;

public final class VersionUpdateClickListener implements View.OnClickListener {

    public final VersionResponse.VersionData versionData;

    public final Context context;

    public final Dialog dialog;

    public final boolean forced;

    public VersionUpdateClickListener(VersionResponse.VersionData versionData, Context context, boolean forced, Dialog dialog) {
        this.versionData = versionData;
        this.context = context;
        this.forced = forced;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        VersionResponse.VersionData versionData = this.versionData;
        Context context = this.context;
        boolean z = this.forced;
        Dialog dialog = this.dialog;
        try {
            // Uri.parse does not validate, so a link no app can handle surfaces here as
            // ActivityNotFoundException. It is caught below, and the dialog then stays open even
            // when the update is not forced.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(versionData.getDownlink())));
            // A forced update keeps the dialog open
            if (!z) {
                // A separate try prints a dismiss failure without treating the launch as failed.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

}
