/*
 * Runnable that defers a call on a MediaLibrarySessionImpl with a result future and the calling
 * controller, choosing V for kind 0 and P for any other kind; all three stored values are passed
 * in order.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class v0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final MediaLibrarySessionImpl i;
  public final ListenableFuture j;
  public final MediaSession.ControllerInfo k;

  public v0_2(MediaLibrarySessionImpl impl, ListenableFuture result, MediaSession.ControllerInfo controller, int kind) {
    this.e = kind;
    this.i = impl;
    this.j = result;
    this.k = controller;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaLibrarySessionImpl.V(i, j, k);
        return;
      default:
        MediaLibrarySessionImpl.P(i, j, k);
    }
  }
}
