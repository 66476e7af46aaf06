/*
 * Stores a target, a value and an extra and forwards them to a static handler. The handler is
 * chosen by the interface method invoked and, where that method switches, by kind. One instance
 * can be a browser or controller listener callback, or an async step that turns resolved media
 * items into a player-task future. It can also be a player listener event, a remote session
 * request, or a legacy session task. Every path casts the three fields directly, so each must hold
 * the type its path expects.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MediaTaskDispatcher implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    /**
     * Argument order is target, value, extra, then kind.
     */
    public MediaTaskDispatcher(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        // Kind 0 passes extra as a List and kind 1 passes it as a Bundle to the subscribe
        // callback. Every other kind passes a Bundle to the legacy controller callback.
        switch (this.kind) {
            case 0:
                MediaBrowserImplLegacy$2.b((MediaBrowserImplLegacy$2) this.target, (String) this.value, (List) this.extra, (MediaBrowser.Listener) listener);
                return;
            case 1:
                MediaBrowserImplLegacy.SubscribeCallback.b((MediaBrowserImplLegacy.SubscribeCallback) this.target, (String) this.value, (Bundle) this.extra, (MediaBrowser.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) this.target, (String) this.value, (Bundle) this.extra, (MediaController.Listener) listener);
                return;
        }
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object input) {
        // Input is the value produced by the earlier future stage. Kind 7 expects media items with
        // a start position, and every other kind expects a plain List. Both return the future
        // built by the session stub from the stored session, controller and player task.
        switch (this.kind) {
            case 7: {
                MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition = (MediaSession.MediaItemsWithStartPosition) input;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.target;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.value;
                MediaSessionStub.MediaItemsWithStartPositionPlayerTask mediaItemsWithStartPositionPlayerTask = (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.extra;
                return MediaSessionStub.g(mediaSessionImpl, controllerInfo, mediaItemsWithStartPositionPlayerTask, mediaItemsWithStartPosition);
            }
            default: {
                List list = (List) input;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.target;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.value;
                MediaSessionStub.MediaItemPlayerTask mediaItemPlayerTask = (MediaSessionStub.MediaItemPlayerTask) this.extra;
                return MediaSessionStub.B(mediaSessionImpl, controllerInfo, mediaItemPlayerTask, list);
            }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        MediaControllerImplLegacy.l((MediaControllerImplLegacy.ControllerInfo) this.target, (MediaControllerImplLegacy.ControllerInfo) this.value, (Integer) this.extra, (Player.Listener) listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // Kind 2 sends a String and a Rating; every other kind sends a SessionCommand with its
        // Bundle.
        switch (this.kind) {
            case 2:
                MediaControllerImplBase.L0((MediaControllerImplBase) this.target, (String) this.value, (Rating) this.extra, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.w0((MediaControllerImplBase) this.target, (SessionCommand) this.value, (Bundle) this.extra, iMediaSession, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.j((MediaSessionLegacyStub) this.target, (SessionCommand) this.value, (Bundle) this.extra, controllerInfo);
    }
}
