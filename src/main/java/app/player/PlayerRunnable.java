package app.player;

import android.view.View;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

/**
 * Delayed work on the controller. Kind 2: the next episode after a cast finished. Kind 4 (100 ms
 * after leaving fullscreen): the controls go back to the inline player. Kind 3 (300 ms): the inline
 * player's labels and episode buttons are refreshed.
 */
public final class PlayerRunnable implements Runnable {
    public final PlayerController controller;
    public final int kind;

    public PlayerRunnable(PlayerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerController c = this.controller;
        switch (kind) {
            case 2:
                c.nextEpisodePending = false;
                c.playNextEpisode();
                return;
            case 4:
                c.bindControls(c.videoPlayer);
                return;
            default:
                CustomGSYVideoPlayer player = c.videoPlayer;
                if (c.clarityIndex >= 0 && c.clarityIndex < c.clarityOptions.size()) {
                    player.setClarityText(c.clarityOptions.get(c.clarityIndex).getShortName());
                }
                c.refreshEpisodeControls();
                if (c.loadingView != null && c.isPrepared) {
                    c.loadingView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
