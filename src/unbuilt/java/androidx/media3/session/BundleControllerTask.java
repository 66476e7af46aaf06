/*
 * Carries one Bundle to a handler on either side of a session link. The same object can be queued
 * as a task run once per controller callback with a sequence number, or as a task run against a
 * controller implementation.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class BundleControllerTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final Bundle bundle;

    public BundleControllerTask(int kind, Bundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        // Kinds 1 and 2 pick their own handlers; 0 and any other value use the default. The
        // controller-side run below ignores kind entirely.
        switch (this.kind) {
            case 1:
                MediaSessionImpl.w(this.bundle, controllerCb, seq);
                return;
            case 2:
                MediaSessionImpl.F(this.bundle, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.e(this.bundle, controllerCb, seq);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.t(this.bundle, mediaControllerImplBase);
    }
}
