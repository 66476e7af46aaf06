/*
 * Wraps one controller state and an integer kind so that ListenerSet can deliver them to each
 * Player.Listener. invoke casts the listener and hands it, with the stored state, to one static
 * method of MediaControllerImplLegacy chosen by the kind. The kind is fixed at construction and
 * never changes, so one instance always reaches the same target on every delivery.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

// Forwards a player event to the MediaControllerImplLegacy callback selected by e.
public final class b0_2 implements ListenerSet.Event {
  /**
   * Kinds 0 to 11 each map to their own target; any other value, such as 12 or -1, reaches A
   * through the default branch.
   */
  public final int e;
  public final MediaControllerImplLegacy.ControllerInfo i;

  public b0_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
    this.e = kind;
    this.i = controllerInfo;
  }

  @Override
  public final void invoke(Object listener) {
    MediaControllerImplLegacy.ControllerInfo controllerInfo = this.i;
    // The cast throws ClassCastException if the set holds listeners of another type.
    Player.Listener playerListener = (Player.Listener) listener;
    switch (e) {
      case 0:
        MediaControllerImplLegacy.f(controllerInfo, playerListener);
        break;
      case 1:
        MediaControllerImplLegacy.k(controllerInfo, playerListener);
        break;
      case 2:
        MediaControllerImplLegacy.g(controllerInfo, playerListener);
        break;
      case 3:
        MediaControllerImplLegacy.t(controllerInfo, playerListener);
        break;
      case 4:
        MediaControllerImplLegacy.B(controllerInfo, playerListener);
        break;
      case 5:
        MediaControllerImplLegacy.j(controllerInfo, playerListener);
        break;
      case 6:
        MediaControllerImplLegacy.w(controllerInfo, playerListener);
        break;
      case 7:
        MediaControllerImplLegacy.a(controllerInfo, playerListener);
        break;
      case 8:
        MediaControllerImplLegacy.p(controllerInfo, playerListener);
        break;
      case 9:
        MediaControllerImplLegacy.o(controllerInfo, playerListener);
        break;
      case 10:
        MediaControllerImplLegacy.z(controllerInfo, playerListener);
        break;
      case 11:
        MediaControllerImplLegacy.d(controllerInfo, playerListener);
        break;
      default:
        MediaControllerImplLegacy.A(controllerInfo, playerListener);
        break;
    }
  }
}
