/*
 * Runnable that calls one of ten static methods with a stored session and controller. Kind 0
 * targets ConnectedControllersManager; kinds 1 to 8 and every other value target MediaSessionImpl.
 */
package androidx.media3.session;

// Runs the session callback selected by e for one controller.
public final class e_2 implements Runnable {
  public final int e;
  public final MediaSessionImpl i;
  public final MediaSession.ControllerInfo j;

  public e_2(MediaSessionImpl impl, MediaSession.ControllerInfo info, int kind) {
    this.e = kind;
    this.i = impl;
    this.j = info;
  }

  @Override
  public final void run() {
    // Kind 9 and any value not listed, such as -1 or 42, reach m through the default branch.
    switch (e) {
      case 0:
        ConnectedControllersManager.d(i, j);
        break;
      case 1:
        MediaSessionImpl.f(i, j);
        break;
      case 2:
        MediaSessionImpl.i(i, j);
        break;
      case 3:
        MediaSessionImpl.q(i, j);
        break;
      case 4:
        MediaSessionImpl.y(i, j);
        break;
      case 5:
        MediaSessionImpl.H(i, j);
        break;
      case 6:
        MediaSessionImpl.n(i, j);
        break;
      case 7:
        MediaSessionImpl.B(i, j);
        break;
      case 8:
        MediaSessionImpl.j(i, j);
        break;
      default:
        MediaSessionImpl.m(i, j);
        break;
    }
  }
}
