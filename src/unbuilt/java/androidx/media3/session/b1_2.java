/*
 * Holds a media item and a kind. When the session runs it as a task, it passes the item, session,
 * controller and sequence number to one MediaSessionStub method and returns that result unchanged;
 * any kind other than 0 or 1 goes to R.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

// Session task running the MediaSessionStub media item call selected by e.
public final class b1_2 implements MediaSessionStub.SessionTask {
  public final int e;
  public final MediaItem i;

  public b1_2(int kind, MediaItem mediaItem) {
    this.e = kind;
    this.i = mediaItem;
  }

  @Override
  public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int seq) {
    MediaItem mediaItem = this.i;
    switch (e) {
      case 0:
        return MediaSessionStub.g0(mediaItem, session, controller, seq);
      case 1:
        return MediaSessionStub.U(mediaItem, session, controller, seq);
      default:
        return MediaSessionStub.R(mediaItem, session, controller, seq);
    }
  }
}
