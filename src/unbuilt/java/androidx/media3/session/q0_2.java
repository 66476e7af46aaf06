/*
 * Runnable that, when run, hands a future and a legacy browser-service Result to one of three
 * static helpers of MediaLibraryServiceLegacyStub chosen by kind: 0 picks d, 1 picks i, and any
 * other value picks p.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class q0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final ListenableFuture i;
  public final MediaBrowserServiceCompat.Result j;

  public q0_2(ListenableFuture future, MediaBrowserServiceCompat.Result result, int kind) {
    this.e = kind;
    this.i = future;
    this.j = result;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaLibraryServiceLegacyStub.d(i, j);
        return;
      case 1:
        MediaLibraryServiceLegacyStub.i(i, j);
        return;
      default:
        MediaLibraryServiceLegacyStub.p(i, j);
    }
  }
}
