/*
 * Defers the release of one object to whatever later runs this Runnable, such as a handler or
 * executor. The kind picks a future manager, a controller, or a service-side call.
 */
package androidx.media3.session;

public final class ReleaseRunnable implements Runnable {
    // Selects which object this instance releases.
    public final int kind;
    public final Object target;

    public ReleaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 2 and any other value use the service's static method, so target must be a
        // MediaSessionService for them.
        switch (this.kind) {
            case 0:
                ((SequencedFutureManager) this.target).release();
                return;
            case 1:
                ((MediaController) this.target).release();
                return;
            default:
                MediaSessionService.c((MediaSessionService) this.target);
                return;
        }
    }
}
