/*
 * AsyncFunction for chaining futures: each LibraryResult passed in is handed, with the stored
 * legacy stub, to MediaLibraryServiceLegacyStub.l for kind 0 or n for any other kind, and the
 * future that helper returns becomes the next stage.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class t0_2 implements AsyncFunction {
  // Selects which call the function forwards to.
  public final int e;
  public final MediaLibraryServiceLegacyStub i;

  public t0_2(MediaLibraryServiceLegacyStub stub, int kind) {
    this.e = kind;
    this.i = stub;
  }

  @Override
  public final ListenableFuture apply(Object result) {
    switch (e) {
      case 0:
        return MediaLibraryServiceLegacyStub.l(i, (LibraryResult) result);
      default:
        return MediaLibraryServiceLegacyStub.n(i, (LibraryResult) result);
    }
  }
}
