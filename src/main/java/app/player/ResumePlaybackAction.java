package app.player;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that removes the ad from player f$2 and then starts the main video through f$1.
 */
public final class ResumePlaybackAction implements Function0<Object> {
    public final PlayerController f$0;
    public final CustomGSYVideoPlayer f$2;
    public final PlayAction f$1;

    public ResumePlaybackAction(PlayerController playerController, CustomGSYVideoPlayer customGSYVideoPlayer, PlayAction playAction) {
        this.f$0 = playerController;
        this.f$2 = customGSYVideoPlayer;
        this.f$1 = playAction;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerController playerController = this.f$0;
        PlayAction playAction = this.f$1;
        CustomGSYVideoPlayer customGSYVideoPlayer = this.f$2;
        playerController.hideAd(customGSYVideoPlayer);
        // Marks the ad as done and drops its callback before playing, so PlaySessionCoroutine's
        // adFinished check skips the ad path afterwards.
        playerController.adFinished = true;
        playerController.adCompleteCallback = null;
        playAction.invoke();
        return Unit.INSTANCE;
    }
}
