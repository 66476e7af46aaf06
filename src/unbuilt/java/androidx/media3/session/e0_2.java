/*
 * Binds one legacy controller to two ListenerSet hooks: the per-event invoke passes each
 * Player.Listener to C, and the iteration-finished invoke passes the listener, with the FlagSet it
 * receives, to x.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class e0_2 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
  public final MediaControllerImplLegacy e;

  @Override
  public void invoke(Object listener) {
    Player.Listener playerListener = (Player.Listener) listener;
    MediaControllerImplLegacy.C(e, playerListener);
  }

  @Override
  public void invoke(Object listener, FlagSet flags) {
    MediaControllerImplLegacy.x(e, (Player.Listener) listener, flags);
  }

  public e0_2(MediaControllerImplLegacy legacy) {
    this.e = legacy;
  }
}
