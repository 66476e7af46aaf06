/*
 * Carries an id, a count and library params to either side of a browser link. On the session side
 * it runs per controller callback with a sequence number; on the controller side it runs against a
 * browser implementation. Only the controller side reads kind.
 */
package androidx.media3.session;

public final class LibraryParamsTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final String id;
    public final int count;
    public final MediaLibraryService.LibraryParams params;

    /**
     * The String sits between the two int parameters, count first and kind third.
     */
    public LibraryParamsTask(int count, String id, int kind, MediaLibraryService.LibraryParams params) {
        this.kind = kind;
        this.count = count;
        this.id = id;
        this.params = params;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        // Kind is ignored here; every session-side instance uses the same library call.
        MediaLibrarySessionImpl.O(this.id, this.count, this.params, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // The controller is cast to MediaBrowserImplBase in both branches, so this path only works
        // when the controller is a browser implementation.
        int kind = this.kind;
        MediaLibraryService.LibraryParams params = this.params;
        String id = this.id;
        int count = this.count;
        // Kind 0 uses the first handler; any other value uses the second with the same arguments.
        switch (kind) {
            case 0:
                MediaControllerStub.n(id, count, params, (MediaBrowserImplBase) mediaControllerImplBase);
                return;
            default:
                MediaControllerStub.b(id, count, params, (MediaBrowserImplBase) mediaControllerImplBase);
                return;
        }
    }
}
