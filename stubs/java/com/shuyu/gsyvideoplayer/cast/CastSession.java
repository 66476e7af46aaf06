// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served): a
// connection to one device. Calls may come from any thread.
package com.shuyu.gsyvideoplayer.cast;

public interface CastSession {
    void setMediaItem(CastMediaInfo mediaInfo);

    void play();

    void pause();

    void seekTo(long positionMs);

    void stop();

    void release();

    CastState getState();

    void addListener(SessionListener listener);

    void removeListener(SessionListener listener);
}
