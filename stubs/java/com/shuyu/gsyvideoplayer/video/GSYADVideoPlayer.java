// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer (library not served):
// the pre-roll ad player: a bare surface (no controls of its own) that plays through the same
// clock-driven base (no decoding); the app lays its own skip label over it.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;

public class GSYADVideoPlayer extends StandardGSYVideoPlayer {
    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ad player is managed by GSYVideoADManager, so it leaves the main player alone. */
    @Override
    protected void registerPlaying() {
        GSYVideoADManager.setPlaying(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
