/*
 * Runnable that defers a call on a MediaLibrarySessionImpl with a result future, the calling
 * controller and one int; kind 0 runs T and any other kind runs Q, both with the four values in
 * stored order.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class u0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final MediaLibrarySessionImpl i;
  public final ListenableFuture j;
  public final MediaSession.ControllerInfo k;
  public final int l;

  public u0_2(MediaLibrarySessionImpl impl, ListenableFuture result,
      MediaSession.ControllerInfo controller, int value, int kind) {
    this.e = kind;
    this.i = impl;
    this.j = result;
    this.k = controller;
    this.l = value;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaLibrarySessionImpl.T(i, j, k, l);
        return;
      default:
        MediaLibrarySessionImpl.Q(i, j, k, l);
    }
  }
}
