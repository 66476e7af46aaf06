/*
 * Captures an owner, one payload object and a kind, so that any of seventeen static calls across
 * the browser, controller, session, service and token classes can run later as a Runnable. Both
 * fields are plain Object, and run casts them to the types the selected target takes, so a
 * mismatched pair fails with ClassCastException only when run executes. Kinds 0 to 15 each have a
 * target, and 16 or any other unmatched value goes to SessionToken.a.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.O_2;

import functions.TokenValue;

import java.util.ArrayList;

import support.CallbackTarget;

// Deferred call with two captured values; e selects the target method.
public final class g_2 implements Runnable {
  public final int e;
  public final Object i;
  public final Object j;

  /**
   * The kind comes last: for example, new g_2(session, wrapper, 7) later calls
   * MediaSessionImpl.I(session, wrapper).
   */
  public g_2(Object owner, Object payload, int kind) {
    this.e = kind;
    this.i = owner;
    this.j = payload;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        MediaBrowser.Builder.a((MediaControllerHolder) i, (MediaBrowser) j);
        break;
      case 1:
        MediaControllerImplLegacy.e((MediaControllerImplLegacy) i, (MediaSessionCompat.Token) j);
        break;
      case 2:
        MediaControllerImplLegacy.y((MediaControllerImplLegacy) i, (MediaControllerImplLegacy.ControllerInfo) j);
        break;
      case 3:
        MediaControllerStub.c((MediaControllerImplBase) i, (MediaControllerStub.ControllerTask) j);
        break;
      case 4:
        MediaLibraryServiceLegacyStub.h((O_2) i, (ArrayList) j);
        break;
      case 5:
        MediaLibraryServiceLegacyStub.j((O_2) i, (com.google.common.util.concurrent.I_2) j);
        break;
      case 6:
        MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) i, (ArrayList) j);
        break;
      case 7:
        MediaSessionImpl.I((MediaSessionImpl) i, (PlayerWrapper) j);
        break;
      case 8:
        MediaSessionImpl.t((MediaSessionImpl) i, (CallbackTarget) j);
        break;
      case 9:
        MediaSessionLegacyStub.k((com.google.common.util.concurrent.I_2) i, (ResultReceiver) j);
        break;
      case 10:
        // In this branch i is the task rather than an owner, and j is the controller it is run
        // for.
        MediaSessionLegacyStub.SessionTask sessionTask = (MediaSessionLegacyStub.SessionTask) i;
        MediaSessionLegacyStub.D(sessionTask, (MediaSession.ControllerInfo) j);
        break;
      case 11:
        MediaSessionService.a((MediaSessionImpl) i, (Intent) j);
        break;
      case 12:
        MediaSessionStub.e((MediaSessionStub) i, (IMediaController) j);
        break;
      case 13:
        MediaSessionStub.e0((MediaSessionStub) i, (MediaSession.ControllerInfo) j);
        break;
      case 14:
        // Here i is a Consumer and j is the listener passed with it to MediaBrowser.b.
        MediaBrowser.b((Consumer) i, (MediaBrowser.Listener) j);
        break;
      case 15:
        MediaSessionService.b((MediaSessionService) i, (MediaNotification.Provider) j);
        break;
      default:
        SessionToken.a((CallbackTarget) i, (TokenValue) j);
        break;
    }
  }
}
