/*
 * Holds one int and a kind, and forwards the int to whichever helper the called role and kind
 * select. The roles are player-listener events, session callbacks with a sequence number,
 * PlayerWrapper commands and a notification id lookup. Listener events and notification ids ignore
 * the kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class w_2 implements ListenerSet.Event,
        MediaSessionImpl.RemoteControllerTask,
        Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
  // Selects which call the task forwards to.
  public final int e;
  public final int i;

  public w_2(int value, int kind) {
    this.e = kind;
    this.i = value;
  }

  @Override
  public void invoke(Object listener) {
    MediaControllerImplBase.h1(i, (Player.Listener) listener);
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) {
    // Kind 1 runs b, 2 runs u, and any other kind runs d.
    switch (e) {
      case 1:
        MediaSessionImpl.PlayerListener.b(i, controller, seq);
        return;
      case 2:
        MediaSessionImpl.PlayerListener.u(i, controller, seq);
        return;
      default:
        MediaSessionImpl.PlayerListener.d(i, controller, seq);
    }
  }

  @Override
  public void accept(Object o) {
    // Kinds 4, 5 and 6 have their own helpers; any other kind, including 1 and 2, goes to b0.
    switch (e) {
      case 4:
        MediaSessionStub.c(i, (PlayerWrapper) o);
        return;
      case 5:
        MediaSessionStub.u0(i, (PlayerWrapper) o);
        return;
      case 6:
        MediaSessionStub.p(i, (PlayerWrapper) o);
        return;
      default:
        MediaSessionStub.b0(i, (PlayerWrapper) o);
    }
  }

  @Override
  public int getNotificationId(MediaSession session) {
    return DefaultMediaNotificationProvider.Builder.a(i, session);
  }
}
