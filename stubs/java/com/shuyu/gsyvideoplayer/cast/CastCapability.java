// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast.CastCapability, library not
// served): the gateway over registered providers. It merges their device lists, keeps one active
// session (connect disconnects the previous one first) and relays that session's state to the
// CastListeners, as the library does. Listener calls are made on the main thread.
package com.shuyu.gsyvideoplayer.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastCapability {
    private static CastCapability sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CastProvider> providers = new CopyOnWriteArrayList<>();
    private final List<CastListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<CastProvider, List<CastDevice>> devicesByProvider = new LinkedHashMap<>();
    private CastSession activeSession;
    private SessionListener activeRelay;

    public static synchronized CastCapability getInstance() {
        if (sInstance == null) {
            sInstance = new CastCapability();
        }
        return sInstance;
    }

    /** One provider per protocol: a new one replaces the one registered before. */
    public void registerProvider(CastProvider provider) {
        for (CastProvider p : providers) {
            if (p.getProtocol().equals(provider.getProtocol())) {
                providers.remove(p);
                p.stopDiscovery();
                synchronized (devicesByProvider) {
                    devicesByProvider.remove(p);
                }
            }
        }
        providers.add(provider);
    }

    public void addListener(CastListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CastListener listener) {
        listeners.remove(listener);
    }

    public void startDiscovery(Context context) {
        for (CastProvider provider : providers) {
            try {
                provider.startDiscovery(context.getApplicationContext(), new CastProvider.DiscoveryCallback() {
                    @Override
                    public void onDevicesChanged(CastProvider p, List<CastDevice> devices) {
                        synchronized (devicesByProvider) {
                            devicesByProvider.put(p, new ArrayList<>(devices));
                        }
                        final List<CastDevice> all = getAvailableDevices();
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                for (CastListener l : listeners) {
                                    l.onDeviceListChanged(all);
                                }
                            }
                        });
                    }
                });
            } catch (final Throwable e) {
                notifyError(e);
            }
        }
    }

    public void stopDiscovery() {
        for (CastProvider provider : providers) {
            provider.stopDiscovery();
        }
    }

    public List<CastDevice> getAvailableDevices() {
        List<CastDevice> all = new ArrayList<>();
        synchronized (devicesByProvider) {
            for (List<CastDevice> list : devicesByProvider.values()) {
                all.addAll(list);
            }
        }
        return Collections.unmodifiableList(all);
    }

    public CastSession getActiveSession() {
        return activeSession;
    }

    /** Connects to a device of a registered provider of its protocol; any active session is ended first. */
    public void connect(CastDevice device, final CastProvider.ConnectCallback callback) {
        disconnect();
        CastProvider provider = null;
        for (CastProvider p : providers) {
            if (p.getProtocol().equals(device.getProtocol())) {
                provider = p;
            }
        }
        if (provider == null) {
            final Throwable e = new IllegalStateException("no provider for " + device.getProtocol());
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
            return;
        }
        provider.connect(device, new CastProvider.ConnectCallback() {
            @Override
            public void onConnected(final CastSession session) {
                synchronized (CastCapability.this) {
                    activeSession = session;
                    activeRelay = new SessionListener() {
                        @Override
                        public void onStateChanged(CastState state) {
                            for (CastListener l : listeners) {
                                l.onSessionStateChanged(session, state);
                            }
                        }

                        @Override
                        public void onPositionChanged(long positionMs, long durationMs) {
                        }

                        @Override
                        public void onError(Throwable error) {
                            for (CastListener l : listeners) {
                                l.onError(error);
                            }
                        }
                    };
                    session.addListener(activeRelay);
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnected(session);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /** Ends the active session: its listeners are dropped and it is released. */
    public synchronized void disconnect() {
        CastSession session = activeSession;
        activeSession = null;
        if (session != null) {
            if (activeRelay != null) {
                session.removeListener(activeRelay);
            }
            session.release();
        }
        activeRelay = null;
    }

    private void notifyError(final Throwable e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (CastListener l : listeners) {
                    l.onError(e);
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
