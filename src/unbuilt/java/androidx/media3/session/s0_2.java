/*
 * Runnable holding a target and two further objects untyped, so one class can defer six different
 * calls across the library stub, library session, session, play-pause key handler and session
 * stub. On run the kind picks the call, and each slot is cast to the type that call takes. Kinds 0
 * to 4 are listed, and any other kind takes the default branch, which needs a MediaSessionImpl, a
 * MediaItemsWithStartPositionPlayerTask and a MediaItemsWithStartPosition.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.O_2;

public final class s0_2 implements Runnable {
  // Selects which call the task forwards to.
  public final int e;
  public final Object i;
  public final Object j;
  public final Object k;

  /**
   * Slot types are not checked here; a mismatch shows only when run casts them, as
   * ClassCastException.
   */
  public s0_2(Object target, Object first, Object second, int kind) {
    this.e = kind;
    this.i = target;
    this.j = first;
    this.k = second;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) i,
            (MediaSession.ControllerInfo) j,
            (String) k);
        return;
      case 1:
        MediaLibraryServiceLegacyStub.o((ListenableFuture) i, (O_2) j,
            (MediaItem) k);
        return;
      case 2:
        MediaLibrarySessionImpl.U((MediaLibrarySessionImpl) i,
            (MediaSession.ControllerInfo) j,
            (String) k);
        return;
      case 3:
        MediaSessionImpl.E((MediaSessionImpl) i, (MediaSession.ControllerInfo) j, (Runnable) k);
        return;
      case 4:
        MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) i,
            (MediaSession.ControllerInfo) j, (KeyEvent) k);
        return;
      default:
        MediaSessionStub.m((MediaSessionImpl) i,
            (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) j,
            (MediaSession.MediaItemsWithStartPosition) k);
    }
  }
}
