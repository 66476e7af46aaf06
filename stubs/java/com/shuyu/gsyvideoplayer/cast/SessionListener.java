// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served): one
// session's events. Delivered on the main thread.
package com.shuyu.gsyvideoplayer.cast;

public interface SessionListener {
    void onStateChanged(CastState state);

    void onPositionChanged(long positionMs, long durationMs);

    void onError(Throwable error);
}
