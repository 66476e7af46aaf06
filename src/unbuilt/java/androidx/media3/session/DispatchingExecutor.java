/*
 * Presents one of four owner objects as an Executor, so code that takes an Executor hands its
 * runnables to that owner instead of running them itself. When and on which thread the runnable
 * runs is up to the owner's static method, not this class.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    // Selects which owner the runnable is handed to.
    public final int kind;
    public final Object owner;

    public DispatchingExecutor(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Kind 3 and any unknown kind go to the session implementation. For each kind, the owner
        // must be of the type cast in its branch.
        switch (this.kind) {
            case 0:
                MediaControllerHolder.i((MediaControllerHolder) this.owner, runnable);
                return;
            case 1:
                MediaLibrarySessionImpl.X((MediaLibrarySessionImpl) this.owner, runnable);
                return;
            case 2:
                MediaNotificationManager.c((MediaNotificationManager) this.owner, runnable);
                return;
            default:
                MediaSessionImpl.M((MediaSessionImpl) this.owner, runnable);
                return;
        }
    }
}
