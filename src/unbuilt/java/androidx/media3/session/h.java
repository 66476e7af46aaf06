/*
 * Consumer that passes a browser listener, together with a stored browser, media id, integer and
 * library params, to MediaBrowserImplBase: kind 0 calls z1 and any other kind calls A1.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

// Passes a browser listener to the MediaBrowserImplBase callback selected by e.
public final class h implements Consumer {
  public final int e;
  public final MediaBrowserImplBase i;
  public final String j;
  public final int k;
  public final MediaLibraryService.LibraryParams l;

  /**
   * The kind is the fourth argument, between the integer and the params. Swapping it with the
   * integer argument still compiles but changes both the target and the value passed on.
   */
  public h(MediaBrowserImplBase base, String mediaId, int page, int kind, MediaLibraryService.LibraryParams params) {
    this.e = kind;
    this.i = base;
    this.j = mediaId;
    this.k = page;
    this.l = params;
  }

  @Override
  public final void accept(Object value) {
    int kind = this.e;
    MediaBrowserImplBase browserBase = this.i;
    String mediaId = this.j;
    int page = this.k;
    MediaLibraryService.LibraryParams params = this.l;
    MediaBrowser.Listener listener = (MediaBrowser.Listener) value;
    switch (kind) {
      case 0:
        MediaBrowserImplBase.z1(browserBase, mediaId, page, params, listener);
        break;
      default:
        MediaBrowserImplBase.A1(browserBase, mediaId, page, params, listener);
        break;
    }
  }
}
