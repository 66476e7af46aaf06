/*
 * Session task that hands an inner task, with the session, controller and sequence number, to
 * MediaSessionStub. Kind 0 calls H and needs the session to be a MediaLibrarySessionImpl; other
 * kinds call m0.
 */
package androidx.media3.session;

// Session task that wraps another task; e selects the wrapping call.
public final class g1_2 implements MediaSessionStub.SessionTask {
  public final int e;
  public final MediaSessionStub.SessionTask i;

  public g1_2(MediaSessionStub.SessionTask task, int kind) {
    this.e = kind;
    this.i = task;
  }

  @Override
  public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    switch (e) {
      case 0:
        return MediaSessionStub.H(i, (MediaLibrarySessionImpl) session, controller, seq);
      default:
        return MediaSessionStub.m0(i, session, controller, seq);
    }
  }
}
