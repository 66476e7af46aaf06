/*
 * Pairs a controller implementation with one int argument and forwards both to a static method
 * picked by kind. Through ListenerSet.Event it notifies a Player.Listener; through
 * RemoteSessionTask it sends a request over the given remote session with a sequence number. The
 * two switches use disjoint kinds: 3, 4, 6, 7 and 9 for listener events, and 0, 1, 2, 5 and 8 for
 * remote calls. Any other value falls to a default in each switch.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerEventTask implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    // Selects which of the merged tasks this instance performs.
    public final int kind;
    public final MediaControllerImplBase controller;
    /**
     * The int argument handed to the chosen handler; its meaning depends on kind.
     */
    public final int value;

    /**
     * The first two parameters are both int, value then kind, so the compiler does not catch them
     * swapped.
     */
    public ControllerEventTask(int value, int kind, MediaControllerImplBase controller) {
        this.kind = kind;
        this.controller = controller;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.kind;
        Player.Listener listener = (Player.Listener) obj;
        // Kinds 3, 4, 6, 7 and 9 have their own handlers. Any other value, including a remote-call
        // kind such as 0, goes to the default handler.
        switch (kind) {
            case 3:
                MediaControllerImplBase.w1(this.controller, this.value, listener);
                return;
            case 4:
                MediaControllerImplBase.F0(this.controller, this.value, listener);
                return;
            case 6:
                MediaControllerImplBase.I0(this.controller, this.value, listener);
                return;
            case 7:
                MediaControllerImplBase.S(this.controller, this.value, listener);
                return;
            case 9:
                MediaControllerImplBase.q(this.controller, this.value, listener);
                return;
            default:
                MediaControllerImplBase.k1(this.controller, this.value, listener);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        // Kinds 0, 1, 2, 5 and 8 have their own calls. Any other value, such as listener kind 3,
        // uses the default call.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.i(this.controller, this.value, iMediaSession, seq);
                return;
            case 1:
                MediaControllerImplBase.W0(this.controller, this.value, iMediaSession, seq);
                return;
            case 2:
                MediaControllerImplBase.u1(this.controller, this.value, iMediaSession, seq);
                return;
            case 5:
                MediaControllerImplBase.R0(this.controller, this.value, iMediaSession, seq);
                return;
            case 8:
                MediaControllerImplBase.j1(this.controller, this.value, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.C(this.controller, this.value, iMediaSession, seq);
                return;
        }
    }
}
