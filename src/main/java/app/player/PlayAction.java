package app.player;

import android.view.View;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts playback of URL f$1 with title f$2, where f$3 is the HLS flag, using the values
 * PlaySessionCoroutine picked.
 */
public final class PlayAction implements Function0<Object> {
    public final PlayerController f$0;
    public final boolean f$3;
    public final String f$1;
    public final String f$2;

    public PlayAction(PlayerController playerController, String str, String str2, boolean z) {
        this.f$0 = playerController;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = z;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerController playerController = this.f$0;
        CustomGSYVideoPlayer activePlayer = playerController.getActivePlayer();
        // The start position is 0L, so playback always begins at the start.
        playerController.setUpPlayer(this.f$1, this.f$2, this.f$3, 0L);
        activePlayer.startPlayLogic();
        // Controls are re-bound only when the player is in fullscreen.
        if (activePlayer.isIfCurrentIsFullscreen()) {
            playerController.bindControls(activePlayer);
        }
        PlayerController.refreshEpisodeControls(playerController);
        // The loading view is hidden last. It may be null, in which case nothing is hidden.
        View view = playerController.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
