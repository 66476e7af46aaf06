/*
 * Captures five objects and a kind so that a call into ConnectedControllersManager,
 * MediaLibraryServiceLegacyStub or MediaNotificationManager can run later as a Runnable. The
 * fields are plain Object so one class serves all four targets, and run casts them back to the
 * types the chosen target takes.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;

import collections.ItemList;

import com.google.common.util.concurrent.O_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Deferred call with five captured values; e selects the target method.
public final class b_2 implements Runnable {
  public final int e;
  public final Object i;
  public final Object j;
  public final Object k;
  public final Object m;
  public final Object l;

  /**
   * Typed constructor for kind 0 only. It puts its fourth argument in m and its fifth in l, the
   * slots run reads for kind 0, so the record and the second flag reach b in the order b takes
   * them.
   */
  public b_2(ConnectedControllersManager owner, ConnectedControllersManager.AsyncCommand target, AtomicBoolean flag, ConnectedControllersManager.ConnectedControllerRecord extra, AtomicBoolean detail) {
    e = 0;
    this.i = owner;
    this.j = target;
    this.k = flag;
    this.m = extra;
    this.l = detail;
  }

  // Note: here the fourth value is stored in l and the fifth in m.
  public b_2(Object owner, Object target, Object flag, Object extra, Object detail, int kind) {
    this.e = kind;
    this.i = owner;
    this.j = target;
    this.k = flag;
    this.l = extra;
    this.m = detail;
  }

  @Override
  public final void run() {
    // Any kind beyond 2 reaches MediaNotificationManager.f. A captured value of the wrong type for
    // its kind fails with ClassCastException here, not at construction.
    switch (e) {
      case 0:
        ConnectedControllersManager.b((ConnectedControllersManager) i, (ConnectedControllersManager.AsyncCommand) j, (AtomicBoolean) k, (ConnectedControllersManager.ConnectedControllerRecord) m, (AtomicBoolean) l);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.f((MediaLibraryServiceLegacyStub) i, (AtomicInteger) j, (ItemList) k, (ArrayList) l, (O_2) m);
        break;
      case 2:
        MediaLibraryServiceLegacyStub.q((MediaLibraryServiceLegacyStub) i, (AtomicReference) j, (MediaSession.ControllerInfo) k, (MediaLibraryService.LibraryParams) l, (ConditionVariable) m);
        break;
      default:
        MediaNotificationManager.f((MediaNotificationManager) i, (MediaSession) j, (String) k, (Bundle) l, (MediaController) m);
        break;
    }
  }
}
