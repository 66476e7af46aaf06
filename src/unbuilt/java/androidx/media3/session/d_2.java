/*
 * Captures four objects and a kind so that one of eleven static calls across the session classes
 * can run later as a Runnable. The fields are plain Object, and run casts them to the types each
 * target takes, so the kind and the captured values must match or a ClassCastException follows
 * when run is called. The typed constructor fixes kind 0, and the general one takes the kind last.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.O_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Deferred call with four captured values; e selects the target method.
public final class d_2 implements Runnable {
  public final int e;
  public final Object i;
  public final Object j;
  public final Object l;
  public final Object k;

  /**
   * Kind 0 constructor: its third argument goes to l and its fourth to k, which matches run
   * passing l and then k to ConnectedControllersManager.a.
   */
  public d_2(ConnectedControllersManager owner, AtomicBoolean controller, ConnectedControllersManager.ConnectedControllerRecord callback, AtomicBoolean payload) {
    e = 0;
    this.i = owner;
    this.j = controller;
    this.l = callback;
    this.k = payload;
  }

  /**
   * General constructor: the third argument fills k and the fourth fills l, so callers must pass
   * values in the order the chosen branch reads them. For kind 4 that is the controller, then the
   * String, then the Bundle.
   */
  public d_2(Object owner, Object controller, Object payload, Object callback, int kind) {
    this.e = kind;
    this.i = owner;
    this.j = controller;
    this.k = payload;
    this.l = callback;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        ConnectedControllersManager.a((ConnectedControllersManager) i, (AtomicBoolean) j, (ConnectedControllersManager.ConnectedControllerRecord) l, (AtomicBoolean) k);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.b((MediaLibraryServiceLegacyStub) i, (MediaSession.ControllerInfo) j, (Bundle) k, (String) l);
        break;
      case 2:
        MediaLibraryServiceLegacyStub.k((MediaLibraryServiceLegacyStub) i, (MediaSession.ControllerInfo) j, (MediaBrowserServiceCompat.Result) k, (String) l);
        break;
      case 3: {
        Object payload = this.k;
        MediaLibrarySessionImpl.W((MediaLibrarySessionImpl) i, (com.google.common.util.concurrent.I_2) j, (MediaSession.ControllerInfo) payload, (String) l);
        break;
      }
      case 4:
        MediaNotificationManager.g((MediaNotificationManager) i, (MediaController) j, (String) k, (Bundle) l);
        break;
      case 5:
        MediaNotificationManager.h((MediaNotificationManager) i, (com.google.common.util.concurrent.I_2) j, (MediaNotificationManager.MediaControllerListener) k, (MediaSession) l);
        break;
      case 6:
        ArrayList arrayList = (ArrayList) l;
        MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) i, (AtomicInteger) j, (List) k, arrayList);
        break;
      case 7:
        MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) i, (AtomicReference) j, (MediaSession.ControllerInfo) k, (ConditionVariable) l);
        break;
      case 8:
        MediaSessionStub.F0((MediaSessionImpl) i, (O_2) j, (Consumer) k, (com.google.common.util.concurrent.I_2) l);
        break;
      case 9: {
        Object payload = this.k;
        MediaSessionStub.X((MediaSessionStub) i, (MediaSession.ControllerInfo) j, (MediaSessionImpl) payload, (IMediaController) l);
        break;
      }
      // Kind 10 and any unmatched value land here. Unlike the other branches, the controller info
      // comes from k and the player task from j, so the constructor's argument order differs from
      // E0's parameter order.
      default: {
        Object payload = this.k;
        MediaSessionStub.E0((MediaSessionImpl) i, (MediaSession.ControllerInfo) payload, (MediaSessionStub.MediaItemPlayerTask) j, (List) l);
        break;
      }
    }
  }
}
