// Stand-in for GSYVideoPlayer's DLNA session (gsyVideoPlayer-cast JupnpDlnaSession, library not
// served), talking to the StandInRenderer instead of a jUPnP remote device. As the library does:
// setMediaItem sends SetAVTransportURI, Play and (if the start is past 0) Seek, then polls the
// renderer every second for position and transport state and reports them to its listeners on the
// main thread. Calls may come from any thread.
package com.shuyu.gsyvideoplayer.cast.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.cast.CastMediaInfo;
import com.shuyu.gsyvideoplayer.cast.CastSession;
import com.shuyu.gsyvideoplayer.cast.CastState;
import com.shuyu.gsyvideoplayer.cast.SessionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JupnpDlnaSession implements CastSession {
    private static final long POLL_MS = 1000L;

    private final StandInRenderer renderer;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private volatile CastState state = CastState.IDLE;
    private boolean loading;
    private boolean polling;
    private boolean released;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollOnce();
        }
    };

    JupnpDlnaSession(StandInRenderer renderer, Context context) {
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public void setMediaItem(final CastMediaInfo mediaInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                loading = true;
                setState(CastState.LOADING);
                renderer.setAVTransportURI(mediaInfo.getUrl());
                renderer.play(context);
                if (mediaInfo.getStartPositionMs() > 0) {
                    renderer.seek(mediaInfo.getStartPositionMs());
                }
                startPolling();
            }
        });
    }

    @Override
    public void play() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                renderer.play(context);
                startPolling();
            }
        });
    }

    @Override
    public void pause() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) renderer.pause();
            }
        });
    }

    @Override
    public void seekTo(final long positionMs) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) renderer.seek(positionMs);
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                loading = false;
                renderer.stop();
                setState(CastState.STOPPED);
            }
        });
    }

    @Override
    public void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                released = true;
                polling = false;
                handler.removeCallbacks(poll);
                listeners.clear();
            }
        });
    }

    @Override
    public CastState getState() {
        return state;
    }

    @Override
    public void addListener(SessionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    private void startPolling() {
        if (polling) return;
        polling = true;
        handler.postDelayed(poll, POLL_MS);
    }

    private void pollOnce() {
        if (released || !polling) return;
        Throwable error = renderer.takeError();
        if (error != null) {
            loading = false;
            setState(CastState.ERROR);
            for (SessionListener l : listeners) l.onError(error);
        } else {
            String transport = renderer.getTransportState();
            for (SessionListener l : listeners) l.onPositionChanged(renderer.getPositionMs(), renderer.getDurationMs());
            CastState next;
            if (StandInRenderer.PLAYING.equals(transport)) {
                next = CastState.PLAYING;
                loading = false;
            } else if (StandInRenderer.PAUSED_PLAYBACK.equals(transport)) {
                next = CastState.PAUSED;
            } else if (StandInRenderer.TRANSITIONING.equals(transport)) {
                next = CastState.BUFFERING;
            } else {
                // Kept as LOADING while the item is still being loaded.
                next = loading ? CastState.LOADING : CastState.STOPPED;
            }
            setState(next);
        }
        handler.postDelayed(poll, POLL_MS);
    }

    private void setState(CastState next) {
        if (next == state) return;
        state = next;
        for (SessionListener l : listeners) l.onStateChanged(next);
    }
}
