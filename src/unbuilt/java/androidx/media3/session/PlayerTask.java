/*
 * Pairs a target with one value and forwards them to a static handler chosen by the interface
 * method invoked and, in most of those methods, by kind. It covers several uses: listener
 * callbacks on browsers, controllers and player wrappers; player listener events; remote session
 * requests carrying track parameters, a rating, playback parameters, a surface or metadata; legacy
 * session tasks; session-stub tasks that return a result; and controller updates with player info.
 * The second constructor is the only typed one and always yields kind 19. Every path casts its
 * fields directly, so kind and field types must agree.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.legacy.MediaDescriptionCompat;

public final class PlayerTask implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * General constructor taking target, value, then kind.
     */
    public PlayerTask(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Typed constructor for kind 19. The id goes into value and the rating into target, the
     * reverse of the parameter order, and the session-task path reads them back the same way.
     */
    public PlayerTask(String mediaId, Rating rating) {
        this.kind = 19;
        this.value = mediaId;
        this.target = rating;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Kinds 0, 1, 8, 9 and 11 notify browser or controller listeners. Kinds 17 and 18 act on
        // the player wrapper passed as obj. Any other kind reads value as a Surface and applies it
        // to that wrapper.
        switch (this.kind) {
            case 0:
                MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) this.target, (String) this.value, (MediaBrowser.Listener) obj);
                return;
            case 1:
                MediaControllerImplBase.v1((MediaControllerImplBase) this.target, (SessionCommands) this.value, (MediaController.Listener) obj);
                return;
            case 8:
                MediaControllerImplBase.k0((MediaControllerImplBase) this.target, (PendingIntent) this.value, (MediaController.Listener) obj);
                return;
            case 9:
                MediaControllerImplBase.d1((MediaControllerImplBase) this.target, (SessionError) this.value, (MediaController.Listener) obj);
                return;
            case 11:
                MediaControllerImplLegacy.s((MediaControllerImplLegacy) this.target, (MediaControllerImplLegacy.LegacyPlayerInfo) this.value, (MediaController.Listener) obj);
                return;
            case 17:
                MediaSessionStub.q((MediaSessionStub) this.target, (TrackSelectionParameters) this.value, (PlayerWrapper) obj);
                return;
            case 18:
                MediaSessionStub.C0((MediaSessionStub) this.target, (MediaSession.ControllerInfo) this.value, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.M((MediaSessionStub) this.target, (Surface) this.value, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Kind 7 reads target as a MediaItem with a boxed Integer; every other kind reads target
        // as a legacy ControllerInfo.
        switch (this.kind) {
            case 7:
                MediaControllerImplBase.j((MediaItem) this.target, (Integer) this.value, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.r((MediaControllerImplLegacy.ControllerInfo) this.target, (Integer) this.value, (Player.Listener) listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        // Kind is ignored. Target and value are both PlayerWrapper and are passed together to each
        // controller callback with its sequence number.
        MediaSessionImpl.h((PlayerWrapper) this.target, (PlayerWrapper) this.value, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Kind 14 passes a Rating and 15 a MediaDescriptionCompat. Any other kind treats value as
        // a CommandButton.
        switch (this.kind) {
            case 14:
                MediaSessionLegacyStub.s((MediaSessionLegacyStub) this.target, (Rating) this.value, controllerInfo);
                return;
            case 15:
                MediaSessionLegacyStub.E((MediaSessionLegacyStub) this.target, (MediaDescriptionCompat) this.value, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.x((MediaSessionLegacyStub) this.target, (CommandButton) this.value, controllerInfo);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // Kind 19 reads value as the id and target as the Rating, matching the typed constructor.
        // Kind 20 and the default both wrap a nested SessionTask in target with a player task in
        // value. They differ only in whether that player task takes items with a start position.
        switch (this.kind) {
            case 19:
                return MediaSessionStub.x((String) this.value, (Rating) this.target, mediaSessionImpl, controllerInfo, seq);
            case 20:
                return MediaSessionStub.v((MediaSessionStub.SessionTask) this.target, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.value, mediaSessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.D((MediaSessionStub.SessionTask) this.target, (MediaSessionStub.MediaItemPlayerTask) this.value, mediaSessionImpl, controllerInfo, seq);
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Kind is ignored; target is read as PlayerInfo and value as its bundling exclusions.
        MediaControllerStub.r((PlayerInfo) this.target, (PlayerInfo.BundlingExclusions) this.value, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // Kinds 2, 3, 4 and 5 send track selection parameters, a rating, playback parameters and a
        // surface respectively. Any other kind sends value as MediaMetadata.
        switch (this.kind) {
            case 2:
                MediaControllerImplBase.n0((MediaControllerImplBase) this.target, (TrackSelectionParameters) this.value, iMediaSession, seq);
                return;
            case 3:
                MediaControllerImplBase.U0((MediaControllerImplBase) this.target, (Rating) this.value, iMediaSession, seq);
                return;
            case 4:
                MediaControllerImplBase.p1((MediaControllerImplBase) this.target, (PlaybackParameters) this.value, iMediaSession, seq);
                return;
            case 5:
                MediaControllerImplBase.O0((MediaControllerImplBase) this.target, (Surface) this.value, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.Q0((MediaControllerImplBase) this.target, (MediaMetadata) this.value, iMediaSession, seq);
                return;
        }
    }
}
