/*
 * Holds a legacy controller and its state so a MediaController.Listener can be handed to one of
 * four MediaControllerImplLegacy callbacks, chosen by the kind fixed at construction. Each branch
 * passes that same pair plus the listener cast from the consumed value.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

// Passes a MediaController listener to the MediaControllerImplLegacy callback selected by e.
public final class c0_2 implements Consumer {
  public final int e;
  public final MediaControllerImplLegacy i;
  public final MediaControllerImplLegacy.ControllerInfo j;

  public c0_2(MediaControllerImplLegacy legacy, MediaControllerImplLegacy.ControllerInfo info, int kind) {
    this.e = kind;
    this.i = legacy;
    this.j = info;
  }

  @Override
  public final void accept(Object value) {
    // Kinds 0, 1 and 2 have their own targets; 3 and any other value fall to n. The cast happens
    // inside each branch, so a value that is not a listener fails only when accept runs.
    switch (e) {
      case 0:
        MediaControllerImplLegacy.ControllerInfo info = this.j;
        MediaController.Listener listener = (MediaController.Listener) value;
        MediaControllerImplLegacy.q(i, info, listener);
        break;
      case 1:
        MediaControllerImplLegacy.ControllerInfo info2 = this.j;
        MediaController.Listener listener2 = (MediaController.Listener) value;
        MediaControllerImplLegacy.u(i, info2, listener2);
        break;
      case 2:
        MediaControllerImplLegacy.ControllerInfo info3 = this.j;
        MediaController.Listener listener3 = (MediaController.Listener) value;
        MediaControllerImplLegacy.h(i, info3, listener3);
        break;
      default:
        MediaController.Listener listener4 = (MediaController.Listener) value;
        MediaControllerImplLegacy.n(i, this.j, listener4);
        break;
    }
  }
}
