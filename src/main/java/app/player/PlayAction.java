/*
 * Starts the main video once the clarity choice is made, either directly from PlaySessionCoroutine
 * or later through the ad flow. It sets up and starts the active player, rebinds controls in
 * fullscreen, refreshes episode controls and hides the loading indicator.
 */
package app.player;

import android.view.View;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts playback of url with title, where isHls is the HLS flag, using the values
 * PlaySessionCoroutine picked.
 */
public final class PlayAction implements Function0<Object> {
    public final PlayerController controller;
    public final boolean isHls;
    public final String url;
    public final String title;

    public PlayAction(PlayerController playerController, String str, String str2, boolean z) {
        this.controller = playerController;
        this.url = str;
        this.title = str2;
        this.isHls = z;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerController playerController = this.controller;
        // Fetched before setUpPlayer. This same instance then gets startPlayLogic and, in
        // fullscreen, bindControls.
        CustomGSYVideoPlayer activePlayer = playerController.getActivePlayer();
        // The start position is always 0L here.
        playerController.setUpPlayer(this.url, this.title, this.isHls, 0L);
        activePlayer.startPlayLogic();
        // Controls are rebound only when this player is the fullscreen one.
        if (activePlayer.isIfCurrentIsFullscreen()) {
            playerController.bindControls(activePlayer);
        }
        PlayerController.refreshEpisodeControls(playerController);
        // The loading view is hidden last, after playback has been started, and only if it exists.
        View view = playerController.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
