/*
 * Holds two ints and forwards them, in stored order, as a player-listener event, a controller
 * task, a session task with a sequence number, or a PlayerWrapper consumer. Only the consumer form
 * looks at the kind: 3 selects MediaSessionStub.z and any other value selects G. The other three
 * forms each use a single helper.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class r_2 implements ListenerSet.Event,
    MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, Consumer {
  // Selects which call the task forwards to.
  public final int e;
  public final int i;
  public final int j;

  public r_2(int first, int second, int kind) {
    this.e = kind;
    this.i = first;
    this.j = second;
  }

  @Override
  public void invoke(Object listener) {
    MediaControllerImplBase.f(i, j, (Player.Listener) listener);
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.i(i, j,
        controller);
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) {
    MediaSessionImpl.PlayerListener.x(i, j, controller,
        seq);
  }

  @Override
  public void accept(Object o) {
    switch (e) {
      case 3:
        MediaSessionStub.z(i, j,
            (PlayerWrapper) o);
        break;
      default:
        MediaSessionStub.G(i, j,
            (PlayerWrapper) o);
    }
  }
}
