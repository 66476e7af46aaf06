/*
 * MapFunction bound to library params: kind 0 maps a MediaItemsWithStartPosition through
 * MediaLibrarySessionImpl.S, and any other kind maps a Throwable through R, so the input type must
 * match the kind.
 */
package androidx.media3.session;

import function.MapFunction;

public final class w0_2 implements MapFunction {
  // Selects which call the function forwards to.
  public final int a;
  public final MediaLibraryService.LibraryParams b;

  public w0_2(int kind, MediaLibraryService.LibraryParams params) {
    this.a = kind;
    this.b = params;
  }

  @Override
  public final Object apply(Object o) {
    switch (a) {
      case 0:
        return MediaLibrarySessionImpl.S(
            b, (MediaSession.MediaItemsWithStartPosition) o);
      default:
        return MediaLibrarySessionImpl.R(b, (Throwable) o);
    }
  }
}
