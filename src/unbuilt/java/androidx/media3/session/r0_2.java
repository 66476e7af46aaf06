/*
 * Runnable that carries a legacy library stub, the calling controller, a pending Result, an extras
 * Bundle and a media id, and on run passes all five to one static helper of
 * MediaLibraryServiceLegacyStub. The kind is not an argument; it is fixed by which constructor is
 * used, and the three constructors take the same five values in different orders.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class r0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final MediaLibraryServiceLegacyStub i;
  public final MediaSession.ControllerInfo k;
  public final MediaBrowserServiceCompat.Result l;
  public final Bundle m;
  public final String j;

  /**
   * Extras before media id selects kind 2, which runs g.
   */
  public r0_2(MediaLibraryServiceLegacyStub stub, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, Bundle extras, String mediaId) {
    this.e = 2;
    this.i = stub;
    this.k = info;
    this.l = result;
    this.m = extras;
    this.j = mediaId;
  }

  /**
   * Media id before extras selects kind 0, which runs e.
   */
  public r0_2(MediaLibraryServiceLegacyStub stub, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, String mediaId, Bundle extras) {
    this.e = 0;
    this.i = stub;
    this.k = info;
    this.l = result;
    this.j = mediaId;
    this.m = extras;
  }

  /**
   * Media id first selects kind 1, which runs m.
   */
  public r0_2(MediaLibraryServiceLegacyStub stub, String mediaId, MediaSession.ControllerInfo info, MediaBrowserServiceCompat.Result result, Bundle extras) {
    this.e = 1;
    this.i = stub;
    this.j = mediaId;
    this.k = info;
    this.l = result;
    this.m = extras;
  }

  @Override
  public final void run() {
    // Every branch passes stub, info, result, extras and id in that order, whatever order the
    // constructor took them in.
    switch (e) {
      case 0:
        MediaLibraryServiceLegacyStub.e(i, k, l, m, j);
        return;
      case 1:
        MediaLibraryServiceLegacyStub.m(i, k, l, m, j);
        return;
      default:
        MediaLibraryServiceLegacyStub.g(i, k, l, m, j);
    }
  }
}
