/*
 * Runnable whose two constructors each fix the kind, so the target always matches the argument
 * types. The first builds a call to MediaControllerImplLegacy.v and the second a call to
 * MediaSessionLegacyStub.A. Besides four Object slots it keeps one int, i, which both targets
 * receive.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// Deferred call; each constructor fixes which target method run() uses.
public final class f0_2 implements Runnable {
  public final int e;
  public final Object j;
  public final Object k;
  public final Object l;
  public final Object m;
  public final int i;

  public f0_2(MediaControllerImplLegacy owner, AtomicInteger counter, List list, ArrayList arrayList, int index) {
    e = 0;
    this.j = owner;
    this.k = counter;
    this.l = list;
    this.m = arrayList;
    this.i = index;
  }

  /**
   * Arguments are stored out of parameter order, with the index in i and the user info in l, to
   * match the positions run reads for kind 1.
   */
  public f0_2(MediaSessionLegacyStub owner, SessionCommand command, int index, MediaSessionManager.RemoteUserInfo userInfo, MediaSessionLegacyStub.SessionTask task) {
    e = 1;
    this.j = owner;
    this.k = command;
    this.i = index;
    this.l = userInfo;
    this.m = task;
  }

  @Override
  public final void run() {
    switch (e) {
      case 0:
        ArrayList arrayList = (ArrayList) m;
        MediaControllerImplLegacy.v((MediaControllerImplLegacy) j, (AtomicInteger) k, (List) l, arrayList, i);
        break;
      default:
        Object userInfo = this.l;
        MediaSessionLegacyStub.A((MediaSessionLegacyStub) j, (SessionCommand) k, i, (MediaSessionManager.RemoteUserInfo) userInfo, (MediaSessionLegacyStub.SessionTask) m);
        break;
    }
  }
}
