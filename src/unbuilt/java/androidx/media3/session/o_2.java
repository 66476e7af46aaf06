/*
 * Binds a MediaControllerImplBase to a kind number, so one small object can act as a listener
 * consumer, a ListenerSet event, a remote session task or an iteration-finished event. Each
 * interface method switches on the kind and forwards the controller, plus whatever the caller
 * passes, to a static helper of MediaControllerImplBase. The same kind number lands in a different
 * branch of each method: kind 5 run as a session task reaches y1, but as a Consumer it reaches q0
 * through the default.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class o_2 implements Consumer, ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask,
    ListenerSet.IterationFinishedEvent {
  // Selects which call the task forwards to.
  public final int e;
  /**
   * Controller that every branch passes as its first argument.
   */
  public final MediaControllerImplBase i;

  public o_2(MediaControllerImplBase base, int kind) {
    this.e = kind;
    this.i = base;
  }

  @Override
  public void accept(Object listener) {
    // Kinds 0, 1 and 3 have their own helpers; any other kind, such as 2 or 5, goes to q0.
    switch (e) {
      case 0:
        MediaControllerImplBase.n(i, (MediaController.Listener) listener);
        return;
      case 1:
        MediaControllerImplBase.Z0(i, (MediaController.Listener) listener);
        return;
      case 3:
        MediaControllerImplBase.F(i, (MediaController.Listener) listener);
        return;
      default:
        MediaControllerImplBase.q0(i, (MediaController.Listener) listener);
    }
  }

  @Override
  public void run(IMediaSession iSession, int seq) {
    // The default sits between 16 and 18 in the source but still only catches unlisted kinds, so
    // 17 and anything outside 5 to 19 reach x.
    switch (e) {
      case 5:
        MediaControllerImplBase.y1(i, iSession, seq);
        return;
      case 6:
        MediaControllerImplBase.V0(i, iSession, seq);
        return;
      case 7:
        MediaControllerImplBase.d(i, iSession, seq);
        return;
      case 8:
        MediaControllerImplBase.a1(i, iSession, seq);
        return;
      case 9:
        MediaControllerImplBase.N(i, iSession, seq);
        return;
      case 10:
        MediaControllerImplBase.D(i, iSession, seq);
        return;
      case 11:
        MediaControllerImplBase.N0(i, iSession, seq);
        return;
      case 12:
        MediaControllerImplBase.J(i, iSession, seq);
        return;
      case 13:
        MediaControllerImplBase.y(i, iSession, seq);
        return;
      case 14:
        MediaControllerImplBase.s(i, iSession, seq);
        return;
      case 15:
        MediaControllerImplBase.x1(i, iSession, seq);
        return;
      case 16:
        MediaControllerImplBase.t0(i, iSession, seq);
        return;
      default:
        MediaControllerImplBase.x(i, iSession, seq);
        return;
      case 18:
        MediaControllerImplBase.H(i, iSession, seq);
        return;
      case 19:
        MediaControllerImplBase.i1(i, iSession, seq);
    }
  }

  @Override
  public void invoke(Object listener) {
    // Kind 2 reaches e; every other kind reaches u0.
    switch (e) {
      case 2:
        MediaControllerImplBase.e(i, (Player.Listener) listener);
        return;
      default:
        MediaControllerImplBase.u0(i, (Player.Listener) listener);
    }
  }

  @Override
  public void invoke(Object listener, FlagSet flags) {
    // The iteration-finished form ignores the kind and always hands the flags on to J0.
    MediaControllerImplBase.J0(i, (Player.Listener) listener, flags);
  }
}
