/*
 * Library session task that passes a stored media id and library params, with the session,
 * controller and sequence number, to MediaSessionStub: kind 0 calls x0 and any other kind calls
 * z0.
 */
package androidx.media3.session;

// Library session task for a media id and params; e selects the call.
public final class h1_2 implements MediaSessionStub.SessionTask {
  public final int e;
  public final String i;
  public final MediaLibraryService.LibraryParams j;

  public h1_2(String mediaId, int kind, MediaLibraryService.LibraryParams params) {
    this.e = kind;
    this.i = mediaId;
    this.j = params;
  }

  @Override
  public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    int kind = this.e;
    String str = this.i;
    MediaLibraryService.LibraryParams params = this.j;
    // Both targets need a library session, so running this task on a plain MediaSessionImpl fails
    // with ClassCastException.
    MediaLibrarySessionImpl librarySession = (MediaLibrarySessionImpl) session;
    return (kind != 0 ? MediaSessionStub.z0(str, params, librarySession, controller, seq) : MediaSessionStub.x0(str, params, librarySession, controller, seq));
  }
}
