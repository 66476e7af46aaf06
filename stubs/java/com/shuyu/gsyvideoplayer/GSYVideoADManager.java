// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoADManager (library not served): the
// manager of the ad player, kept apart from GSYVideoManager as in the library.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoADManager {
    private static GSYADVideoPlayer sPlaying;

    /** The ad player now playing (set when it starts). */
    public static void setPlaying(GSYADVideoPlayer player) {
        sPlaying = player;
    }

    public static void onPause() {
        if (sPlaying != null) {
            sPlaying.onVideoPause();
        }
    }

    public static void onResume() {
        if (sPlaying != null) {
            sPlaying.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (sPlaying != null) {
            sPlaying.release();
            sPlaying = null;
        }
    }

    /** Closes a fullscreen ad copy on this activity; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer origin = GSYBaseVideoPlayer.findFullscreenOrigin(context);
        if (origin instanceof GSYADVideoPlayer) {
            origin.backFromFull(context);
            return true;
        }
        return false;
    }
}
