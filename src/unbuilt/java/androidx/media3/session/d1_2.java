/*
 * Carries one command button for two uses. accept applies it to a PlayerWrapper through k0, and
 * run forwards it with the session, controller and sequence number to n0 and returns that result.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class d1_2 implements MediaSessionStub.SessionTask, Consumer {
  public final CommandButton e;

  public d1_2(CommandButton button) {
    this.e = button;
  }

  @Override
  public void accept(Object value) {
    MediaSessionStub.k0(e, (PlayerWrapper) value);
  }

  @Override
  public Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    return MediaSessionStub.n0(e, session, controller, seq);
  }
}
