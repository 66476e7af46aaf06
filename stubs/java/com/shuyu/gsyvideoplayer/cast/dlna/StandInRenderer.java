// Stand-in for the TV: a DLNA MediaRenderer's AVTransport (what the GSY DLNA provider talks to over
// jUPnP; no network device is reachable here). It takes a media URL, fetches it itself when told to
// play (an unreachable URL leaves it with no media and an error), keeps the transport state, and
// advances the position with the clock while playing; at the end of known-length media it stops.
package com.shuyu.gsyvideoplayer.cast.dlna;

import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandInRenderer {
    public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    public static final String STOPPED = "STOPPED";
    public static final String TRANSITIONING = "TRANSITIONING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    final String udn;
    final String friendlyName;
    final String host;
    final int port;

    private String uri;
    private String transportState = NO_MEDIA_PRESENT;
    private long positionMs;
    private long durationMs;
    private long playingSince;
    private long pendingSeekMs = -1;
    private Throwable lastError;
    private int loadToken;

    StandInRenderer(String udn, String friendlyName, String host, int port) {
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.host = host;
        this.port = port;
    }

    /** SetAVTransportURI: a new media item replaces the old one, stopped at 0. */
    public synchronized void setAVTransportURI(String url) {
        uri = url;
        positionMs = 0;
        durationMs = 0;
        pendingSeekMs = -1;
        lastError = null;
        loadToken++;
        transportState = url == null || url.isEmpty() ? NO_MEDIA_PRESENT : STOPPED;
    }

    /** Play: resumes a paused item, or fetches and starts the current one. */
    public synchronized void play(final Context context) {
        if (PAUSED_PLAYBACK.equals(transportState)) {
            playingSince = SystemClock.uptimeMillis();
            transportState = PLAYING;
            return;
        }
        if (!STOPPED.equals(transportState) || uri == null) {
            return;
        }
        transportState = TRANSITIONING;
        final String url = uri;
        final int token = ++loadToken;
        Thread fetch = new Thread(new Runnable() {
            @Override
            public void run() {
                long length = -1;
                Throwable error = null;
                try {
                    length = GSYBaseVideoPlayer.probe(context, url);
                } catch (Throwable e) {
                    error = e;
                }
                synchronized (StandInRenderer.this) {
                    if (token != loadToken) {
                        return;
                    }
                    if (error != null) {
                        lastError = error;
                        transportState = NO_MEDIA_PRESENT;
                        return;
                    }
                    durationMs = Math.max(0, length);
                    positionMs = pendingSeekMs > 0 ? pendingSeekMs : positionMs;
                    pendingSeekMs = -1;
                    playingSince = SystemClock.uptimeMillis();
                    transportState = PLAYING;
                }
            }
        }, "standin-renderer-fetch");
        fetch.setDaemon(true);
        fetch.start();
    }

    public synchronized void pause() {
        if (PLAYING.equals(transportState)) {
            positionMs = currentPosition();
            transportState = PAUSED_PLAYBACK;
        }
    }

    /** Seek (REL_TIME): while the item is still being fetched the target is kept for the start. */
    public synchronized void seek(long targetMs) {
        long target = Math.max(0, targetMs);
        if (TRANSITIONING.equals(transportState)) {
            pendingSeekMs = target;
            return;
        }
        positionMs = durationMs > 0 ? Math.min(target, durationMs) : target;
        playingSince = SystemClock.uptimeMillis();
    }

    public synchronized void stop() {
        loadToken++;
        if (uri != null) {
            positionMs = 0;
            transportState = STOPPED;
        }
    }

    /** GetTransportInfo: CurrentTransportState; playing past the end of the media stops it. */
    public synchronized String getTransportState() {
        if (PLAYING.equals(transportState) && durationMs > 0 && currentPosition() >= durationMs) {
            positionMs = durationMs;
            transportState = STOPPED;
        }
        return transportState;
    }

    /** GetPositionInfo: RelTime in ms. */
    public synchronized long getPositionMs() {
        return PLAYING.equals(transportState) ? currentPosition() : positionMs;
    }

    /** GetPositionInfo: TrackDuration in ms (0 when the media does not state it). */
    public synchronized long getDurationMs() {
        return durationMs;
    }

    /** The error of the last fetch, taken once. */
    public synchronized Throwable takeError() {
        Throwable e = lastError;
        lastError = null;
        return e;
    }

    public synchronized String getUri() {
        return uri;
    }

    private long currentPosition() {
        long pos = positionMs + (SystemClock.uptimeMillis() - playingSince);
        return durationMs > 0 ? Math.min(pos, durationMs) : pos;
    }
}
