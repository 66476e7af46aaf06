/*
 * Clears a dialog reference when that dialog is dismissed. For kinds 0 to 2 the target is a
 * MovieDetailActivity, and its VIP, detail or general dialog setter gets null. Any other kind
 * treats the target as a PlayerController: it drops the controller's dialog and makes the episode
 * selector and custom controls on the active player visible.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.talvoza.mymovie.R;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import app.player.PlayerController;

public final class MovieDetailDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    /**
     * Typed as Object because its class depends on kind. A mismatched pair fails with
     * ClassCastException at dismiss time.
     */
    public final Object target;

    public MovieDetailDismissListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ((MovieDetailActivity) this.target).setVipDialog(null);
                return;
            case 1:
                ((MovieDetailActivity) this.target).setDetailDialog(null);
                return;
            case 2:
                ((MovieDetailActivity) this.target).setDialog(null);
                return;
            default:
                PlayerController playerController = (PlayerController) this.target;
                playerController.dialog = null;
                View playerView = playerController.getActivePlayer();
                View it = playerView.findViewById(R.id.episodeSelectorButton);
                // Either view may be absent from the active player's layout. findViewById then
                // returns null, and that view is skipped.
                if (it != null) {
                    it.setVisibility(View.VISIBLE);
                }
                View it2 = playerView.findViewById(R.id.customControlsContainer);
                if (it2 != null) {
                    it2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

}
