/*
 * Carries a pair of session and player command sets and delivers it unchanged on either side: as a
 * controller task to MediaControllerStub.o, or as a session task with a sequence number to
 * MediaSessionImpl.L.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class p0_2 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
  public final SessionCommands e;
  public final Player.Commands i;

  public p0_2(SessionCommands sessionCommands, Player.Commands playerCommands) {
    this.e = sessionCommands;
    this.i = playerCommands;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    MediaControllerStub.o(
        e,
        i,
        controller);
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) {
    MediaSessionImpl.L(
        e,
        i,
        controller,
        seq);
  }
}
