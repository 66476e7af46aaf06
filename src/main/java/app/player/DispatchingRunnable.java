package app.player;

import com.talvoza.mymovie.model.AdInfo;
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;

/**
 * One Runnable shared by many call sites. kind selects the case and decides how first, second
 * and third are cast. Callers must pass exactly those types, or run() throws ClassCastException.
 * The library lambda bodies merged into this class (emoji2, Guava, media3, Jetty, jUPnP) come from
 * the real artifacts and are not kept here.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchingRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        // second is held in obj and first in obj2, and every case reads them through these local
        // names.
        Object obj2 = this.first;
        Object obj3 = this.third;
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
