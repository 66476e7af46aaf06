// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (library not served): the
// single playback manager; it knows which player view is playing, releases it, and closes a
// fullscreen copy on Back.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private GSYBaseVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The player view now playing; a new one releases the previous one. */
    public void setListener(GSYBaseVideoPlayer listener) {
        if (mListener != null && mListener != listener && !isCopyPair(mListener, listener)) {
            mListener.release();
        }
        mListener = listener;
    }

    private static boolean isCopyPair(GSYBaseVideoPlayer a, GSYBaseVideoPlayer b) {
        return b != null && (a.getFullWindowPlayer() == b || b.getFullWindowPlayer() == a);
    }

    public GSYBaseVideoPlayer listener() {
        return mListener;
    }

    /** Percent of the media held: all of it once opened (nothing is decoded or streamed). */
    public int getBufferedPercentage() {
        GSYBaseVideoPlayer player = mListener;
        if (player == null) {
            return 0;
        }
        int state = player.getCurrentState();
        return state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING || state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE
                || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE ? 100 : 0;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.mListener != null) {
            manager.mListener.release();
            manager.mListener = null;
        }
    }

    public static void onPause() {
        if (instance().mListener != null) {
            instance().mListener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume();
        }
    }

    /** Closes a fullscreen copy shown on this activity; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer origin = GSYBaseVideoPlayer.findFullscreenOrigin(context);
        if (origin == null) {
            return false;
        }
        origin.backFromFull(context);
        return true;
    }
}
