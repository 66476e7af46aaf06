/*
 * Carries an int id, a SessionCommand and two Bundles to either side of a session link, with no
 * kind switch. On the session side it runs per controller callback with a sequence number; on the
 * controller side it runs against a controller implementation. Both sides receive the same four
 * values in the same order.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class SessionCommandTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final int id;
    public final SessionCommand sessionCommand;
    public final Bundle bundle;
    public final Bundle extras;

    /**
     * Both handlers receive the fields in parameter order, id, command, bundle, extras, so the two
     * Bundles must not be swapped.
     */
    public SessionCommandTask(int id, SessionCommand sessionCommand, Bundle bundle, Bundle extras) {
        this.id = id;
        this.sessionCommand = sessionCommand;
        this.bundle = bundle;
        this.extras = extras;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.x(this.id, this.sessionCommand, this.bundle, this.extras, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.d(this.id, this.sessionCommand, this.bundle, this.extras, mediaControllerImplBase);
    }
}
