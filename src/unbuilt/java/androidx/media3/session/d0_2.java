/*
 * Runnable that calls one of two static MediaControllerImplLegacy methods on the stored
 * controller: kind 0 calls m, and every other kind calls c.
 */
package androidx.media3.session;

// Runs the MediaControllerImplLegacy callback selected by e.
public final class d0_2 implements Runnable {
  public final int e;
  public final MediaControllerImplLegacy i;

  public d0_2(MediaControllerImplLegacy legacy, int kind) {
    this.e = kind;
    this.i = legacy;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaControllerImplLegacy.m(i);
        break;
      default:
        MediaControllerImplLegacy.c(i);
        break;
    }
  }
}
