/*
 * Pairs a target object with a float and forwards both in one of two ways. As a remote session
 * task, the target must be a MediaControllerImplBase and the kind picks B0 for 0, j0 for 1, or c0
 * otherwise. As a legacy session task, the target must be a MediaSessionLegacyStub and the kind is
 * ignored.
 */
package androidx.media3.session;

public final class p_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
  // Selects which call the task forwards to.
  public final int e;
  public final Object i;
  public final float j;

  public p_2(Object target, float volume, int kind) {
    this.e = kind;
    this.i = target;
    this.j = volume;
  }

  @Override
  public void run(IMediaSession iSession, int seq) {
    switch (e) {
      case 0:
        MediaControllerImplBase.B0((MediaControllerImplBase) i,
            j,
            iSession, seq);
        return;
      case 1:
        MediaControllerImplBase.j0((MediaControllerImplBase) i,
            j,
            iSession, seq);
        return;
      default:
        MediaControllerImplBase.c0((MediaControllerImplBase) i,
            j,
            iSession, seq);
    }
  }

  @Override
  public void run(MediaSession.ControllerInfo info) {
    MediaSessionLegacyStub.B((MediaSessionLegacyStub) i, j, info);
  }
}
