/*
 * Binds a controller and one boolean so the pair can run as a remote session task or be delivered
 * to player listeners. The kind picks the helper in each role: as a session task, 0 runs l, 2 runs
 * P0 and others run s1; as a listener event, 1 runs v0 and others run g1.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class u_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
  // Selects which call the task forwards to.
  public final int e;
  public final MediaControllerImplBase i;
  public final boolean j;

  public u_2(MediaControllerImplBase base, boolean flag, int kind) {
    this.e = kind;
    this.i = base;
    this.j = flag;
  }

  @Override
  public void run(IMediaSession iSession, int seq) {
    switch (e) {
      case 0:
        MediaControllerImplBase.l(i, j, iSession, seq);
        return;
      case 2:
        MediaControllerImplBase.P0(i, j, iSession, seq);
        return;
      default:
        MediaControllerImplBase.s1(i, j, iSession, seq);
    }
  }

  @Override
  public void invoke(Object listener) {
    switch (e) {
      case 1:
        MediaControllerImplBase.v0(
            i, j, (Player.Listener) listener);
        return;
      default:
        MediaControllerImplBase.g1(
            i, j, (Player.Listener) listener);
    }
  }
}
