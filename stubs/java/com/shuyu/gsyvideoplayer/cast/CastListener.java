// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served):
// capability-wide events (device list, session state, errors). Delivered on the main thread.
package com.shuyu.gsyvideoplayer.cast;

import java.util.List;

public interface CastListener {
    void onDeviceListChanged(List<CastDevice> devices);

    void onSessionStateChanged(CastSession session, CastState state);

    void onError(Throwable error);
}
