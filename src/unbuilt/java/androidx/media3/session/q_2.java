/*
 * Wraps a single float with a kind so it can be fed to player listeners, to session callbacks with
 * a sequence number, or to a PlayerWrapper consumer. The float is the only data, and each method
 * passes it first, followed by the listener, callback or player.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class q_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
  // Selects which call the task forwards to.
  public final int e;
  public final float i;

  public q_2(float value, int kind) {
    this.e = kind;
    this.i = value;
  }

  @Override
  public void invoke(Object listener) {
    // Kind 0 goes to a; any other kind goes to E.
    switch (e) {
      case 0:
        MediaControllerImplBase.a(
            i,
            (Player.Listener) listener);
        return;
      default:
        MediaControllerImplBase.E(
            i,
            (Player.Listener) listener);
    }
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) {
    // The session-callback form ignores the kind.
    MediaSessionImpl.PlayerListener.j(i, controller, seq);
  }

  @Override
  public void accept(Object listener) {
    // Kind 3 uses N; every other kind uses y, so kinds 0 and 1 land there too.
    switch (e) {
      case 3:
        MediaSessionStub.N(i, (PlayerWrapper) listener);
        return;
      default:
        MediaSessionStub.y(i, (PlayerWrapper) listener);
    }
  }
}
