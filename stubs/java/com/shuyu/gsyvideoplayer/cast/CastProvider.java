// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served): one
// casting protocol (DLNA here): discovery and connection.
package com.shuyu.gsyvideoplayer.cast;

import android.content.Context;

import java.util.List;

public interface CastProvider {
    String getProtocol();

    /** Starts looking for devices; each change of the found list goes to the callback. */
    void startDiscovery(Context context, DiscoveryCallback callback);

    void stopDiscovery();

    void connect(CastDevice device, ConnectCallback callback);

    interface DiscoveryCallback {
        void onDevicesChanged(CastProvider provider, List<CastDevice> devices);
    }

    interface ConnectCallback {
        void onConnected(CastSession session);

        void onError(Throwable error);
    }
}
