// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served):
// the states of a cast session.
package com.shuyu.gsyvideoplayer.cast;

public enum CastState {
    IDLE, CONNECTING, LOADING, BUFFERING, PLAYING, PAUSED, STOPPED, ERROR
}
