/*
 * Runnable with three untyped slots and an int, used to defer one of three calls: a
 * notification-manager update, a legacy-stub callback with a list, or a session task run for a
 * controller. The slots are cast only on run, to the types of the chosen branch.
 */
package androidx.media3.session;

import java.util.List;

public final class x0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final Object j;
  public final Object k;
  public final Object l;
  public final int i;

  /**
   * This constructor fixes kind 2, so run always reaches MediaSessionStub.y0, with the sequence
   * number passed last.
   */
  public x0_2(
      MediaSessionStub.SessionTask sessionTask, MediaSessionImpl session, MediaSession.ControllerInfo controller,
      int seq) {
    this.e = 2;
    this.j = sessionTask;
    this.k = session;
    this.l = controller;
    this.i = seq;
  }

  public x0_2(Object target, int index, Object first, Object second, int kind) {
    this.e = kind;
    this.j = target;
    this.i = index;
    this.k = first;
    this.l = second;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaNotificationManager.a((MediaNotificationManager) j, i, (MediaSession) k, (MediaNotification) l);
        return;
      case 1:
        MediaSessionLegacyStub$2.a((MediaSessionLegacyStub$2) j, i, (List) k, (MediaSession.ControllerInfo) l);
        return;
      default:
        MediaSessionStub.y0((MediaSessionStub.SessionTask) j,
            (MediaSessionImpl) k, (MediaSession.ControllerInfo) l, i);
    }
  }
}
