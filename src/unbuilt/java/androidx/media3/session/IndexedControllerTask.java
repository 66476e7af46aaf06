/*
 * Applies a ControllerAction together with an int index to a controller implementation through one
 * of two static handlers. This lets the pair be queued as a controller task.
 */
package androidx.media3.session;

import actions.ControllerAction;

public final class IndexedControllerTask implements MediaControllerStub.ControllerTask {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final int index;
    public final ControllerAction action;

    /**
     * Index comes first and kind second; both are int, so the compiler does not catch them
     * swapped.
     */
    public IndexedControllerTask(int index, int kind, ControllerAction action) {
        this.kind = kind;
        this.index = index;
        this.action = action;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Kind 0 uses the first handler and any other value the second. Both receive the same
        // index, action and controller.
        switch (this.kind) {
            case 0:
                MediaControllerStub.h(this.index, this.action, mediaControllerImplBase);
                return;
            default:
                MediaControllerStub.j(this.index, this.action, mediaControllerImplBase);
                return;
        }
    }
}
