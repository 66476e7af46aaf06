/*
 * Remote session task holding a controller and two ints. When run with the session binder and
 * sequence number, it forwards all of them to MediaControllerImplBase.b0 for kind 0, H0 for kind
 * 1, or M0 for any other kind.
 */
package androidx.media3.session;

public final class v_2 implements MediaControllerImplBase.RemoteSessionTask {
  // Selects which call the task forwards to.
  public final int e;
  public final MediaControllerImplBase i;
  public final int j;
  public final int k;

  public v_2(MediaControllerImplBase base, int first, int second, int kind) {
    this.e = kind;
    this.i = base;
    this.j = first;
    this.k = second;
  }

  @Override
  public final void run(IMediaSession iSession, int seq) {
    switch (e) {
      case 0:
        MediaControllerImplBase.b0(i,
            j, k,
            iSession, seq);
        return;
      case 1:
        MediaControllerImplBase.H0(i, j, k,
            iSession, seq);
        return;
      default:
        MediaControllerImplBase.M0(i, j,
            k, iSession, seq);
    }
  }
}
