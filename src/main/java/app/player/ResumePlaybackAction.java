/*
 * Completion step for the ad flow: removes the ad from player, clears the controller's ad state
 * and then hands off to the stored PlayAction.
 */
package app.player;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that removes the ad from player and then starts the main video through playAction.
 */
public final class ResumePlaybackAction implements Function0<Object> {
    public final PlayerController controller;
    public final CustomGSYVideoPlayer player;
    public final PlayAction playAction;

    public ResumePlaybackAction(PlayerController playerController, CustomGSYVideoPlayer customGSYVideoPlayer, PlayAction playAction) {
        this.controller = playerController;
        this.player = customGSYVideoPlayer;
        this.playAction = playAction;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerController playerController = this.controller;
        PlayAction playAction = this.playAction;
        CustomGSYVideoPlayer customGSYVideoPlayer = this.player;
        playerController.hideAd(customGSYVideoPlayer);
        // Set before playAction runs, so a later PlaySessionCoroutine pass on this controller
        // skips the ad branch.
        playerController.adFinished = true;
        // Cleared so the controller holds no pending ad callback once the main video starts.
        playerController.adCompleteCallback = null;
        playAction.invoke();
        return Unit.INSTANCE;
    }
}
