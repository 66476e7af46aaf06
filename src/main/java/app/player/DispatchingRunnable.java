package app.player;

import com.talvoza.mymovie.model.AdInfo;
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;

/**
 * One Runnable shared by many call sites. f$3 selects the case and decides how f$0, f$1 and f$2
 * are cast. Callers must pass exactly those types, or run() throws ClassCastException. The library
 * lambda bodies merged into this class (emoji2, Guava, media3, Jetty, jUPnP) come from the real
 * artifacts and are not kept here.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;

    public DispatchingRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.f$3 = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.f$3;
        Object obj = this.f$1;
        // f$1 is held in obj and f$0 in obj2, and every case reads them through these local names.
        Object obj2 = this.f$0;
        Object obj3 = this.f$2;
        switch (i) {
            case 0:
                AdInfo adInfo = (AdInfo) obj3;
                PlayerController playerController = (PlayerController) obj2;
                GSYADVideoPlayer player = (GSYADVideoPlayer) obj;
                // Case 0 sets up the skip button on the ad player, then refreshes it with the
                // current adProgress.
                playerController.setupSkipButton(player);
                int i2 = playerController.adProgress;
                PlayerController.updateSkipButton(playerController, adInfo, i2, null);
                return;
            default:
                return;
        }
    }
}
