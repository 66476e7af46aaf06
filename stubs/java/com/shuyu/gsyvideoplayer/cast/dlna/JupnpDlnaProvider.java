// Stand-in for GSYVideoPlayer's DLNA provider (gsyVideoPlayer-cast, com.shuyu.gsyvideoplayer.cast.dlna,
// library not served). The library searches the LAN with jUPnP; here the network has one TV, the
// StandInRenderer, which discovery "finds" shortly after it starts, as an SSDP answer would arrive.
package com.shuyu.gsyvideoplayer.cast.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.cast.CastDevice;
import com.shuyu.gsyvideoplayer.cast.CastProvider;

import java.util.Collections;

public class JupnpDlnaProvider implements CastProvider {
    public static final String PROTOCOL = "dlna";
    private static final long ANSWER_DELAY_MS = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandInRenderer renderer = new StandInRenderer("uuid:standin-media-renderer-1", "客厅电视", "127.0.0.1", 49152);
    private Runnable pendingAnswer;
    private Context appContext;

    @Override
    public String getProtocol() {
        return PROTOCOL;
    }

    @Override
    public synchronized void startDiscovery(Context context, final DiscoveryCallback callback) {
        stopDiscovery();
        appContext = context.getApplicationContext();
        final CastDevice device = new CastDevice(renderer.udn, renderer.friendlyName, renderer.host, renderer.port,
                PROTOCOL, renderer);
        pendingAnswer = new Runnable() {
            @Override
            public void run() {
                callback.onDevicesChanged(JupnpDlnaProvider.this, Collections.singletonList(device));
            }
        };
        handler.postDelayed(pendingAnswer, ANSWER_DELAY_MS);
    }

    @Override
    public synchronized void stopDiscovery() {
        if (pendingAnswer != null) {
            handler.removeCallbacks(pendingAnswer);
            pendingAnswer = null;
        }
    }

    @Override
    public void connect(CastDevice device, ConnectCallback callback) {
        if (!(device.getRaw() instanceof StandInRenderer)) {
            callback.onError(new IllegalArgumentException("unknown device: " + device));
            return;
        }
        callback.onConnected(new JupnpDlnaSession((StandInRenderer) device.getRaw(), appContext));
    }
}
