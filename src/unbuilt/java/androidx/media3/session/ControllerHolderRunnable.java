/*
 * Runs one deferred step on a holder and controller pair, so the step can be posted to a thread or
 * executor as a Runnable. The kind picks between a builder-side call and a holder-side call.
 */
package androidx.media3.session;

public final class ControllerHolderRunnable implements Runnable {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final MediaControllerHolder holder;
    public final MediaController controller;

    public ControllerHolderRunnable(MediaControllerHolder holder, MediaController controller, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 uses the builder path; every other value runs the holder-side call.
        switch (this.kind) {
            case 0:
                MediaController.Builder.a(this.holder, this.controller);
                return;
            default:
                MediaControllerHolder.j(this.holder, this.controller);
                return;
        }
    }
}
