/*
 * Binds one stored target to a handler chosen by the interface method invoked and, for three of
 * those methods, by kind. It can serve as a MediaController listener callback or as a
 * per-controller session notification carrying device info, tracks or video size. It can also be a
 * controller-side update with connection state or position info, a player task wrapping a
 * Consumer, or a session task with a rating, library params or a nested player task. Every path
 * casts target directly, so kind and target type must be paired for the interface in use.
 */
package androidx.media3.session;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Rating;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;

public final class ControllerDispatchTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, MediaSessionStub.ControllerPlayerTask, Consumer {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    /**
     * Single payload; its type ranges from a MediaController to a Consumer depending on the path.
     */
    public final Object target;

    public ControllerDispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        MediaController.a((MediaController) this.target, (MediaController.Listener) listener);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        // Kind 2 sends device info and 3 sends tracks. Every other kind, for example 0 or 4, takes
        // the video-size path.
        switch (this.kind) {
            case 2:
                MediaSessionImpl.PlayerListener.v((DeviceInfo) this.target, controllerCb, seq);
                return;
            case 3:
                MediaSessionImpl.PlayerListener.w((Tracks) this.target, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.o((VideoSize) this.target, controllerCb, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Only kind 0 reads target as ConnectionState; all other kinds read it as
        // SessionPositionInfo.
        switch (this.kind) {
            case 0:
                MediaControllerStub.e((ConnectionState) this.target, mediaControllerImplBase);
                return;
            default:
                MediaControllerStub.q((SessionPositionInfo) this.target, mediaControllerImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.d0((Consumer) this.target, playerWrapper, controllerInfo);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // Kind 5 passes a Rating. Kind 6 also casts the session to MediaLibrarySessionImpl, so it
        // needs a library session. Every other kind treats target as a nested
        // ControllerPlayerTask, and each branch returns what its static call returns.
        switch (this.kind) {
            case 5:
                return MediaSessionStub.V((Rating) this.target, mediaSessionImpl, controllerInfo, seq);
            case 6:
                return MediaSessionStub.q0((MediaLibraryService.LibraryParams) this.target, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.A0((MediaSessionStub.ControllerPlayerTask) this.target, mediaSessionImpl, controllerInfo, seq);
        }
    }
}
