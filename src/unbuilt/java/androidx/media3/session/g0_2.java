/*
 * Holds one object and one boolean and acts both as a Consumer and as a session task, with the
 * kind choosing the target in each role. As a Consumer, kind 0 applies the pair to a
 * MediaController.Listener through ControllerCompatCallback.c, and any other kind applies it to a
 * PlayerWrapper through L. As a task, kind 1 runs A on an item list and any other kind runs s0 on
 * a media item.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import collections.ItemList;

// Consumer and session task carrying a value and a flag; e selects the call.
public final class g0_2 implements Consumer, MediaSessionStub.SessionTask {
  public final int e;
  public final Object j;
  public final boolean i;

  public g0_2(int kind, Object target, boolean flag) {
    this.e = kind;
    this.j = target;
    this.i = flag;
  }

  @Override
  public void accept(Object value) {
    switch (e) {
      case 0:
        Object target = this.j;
        // Assigning the boolean to Object boxes it, and the later (boolean) cast unboxes it back
        // to the same value.
        Object flag = this.i;
        MediaController.Listener listener = (MediaController.Listener) value;
        MediaControllerImplLegacy.ControllerCompatCallback.c((MediaControllerImplLegacy.ControllerCompatCallback) target, (boolean) flag, listener);
        break;
      default:
        Object target2 = this.j;
        Object flag2 = this.i;
        PlayerWrapper wrapper = (PlayerWrapper) value;
        MediaSessionStub.L((AudioAttributes) target2, (boolean) flag2, wrapper);
        break;
    }
  }

  @Override
  public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    Object target = this.j;
    Object flag = this.i;
    if (e != 1) {
      return MediaSessionStub.s0((MediaItem) target, (boolean) flag, session, controller, seq);
    }
    return MediaSessionStub.A((ItemList) target, (boolean) flag, session, controller, seq);
  }
}
