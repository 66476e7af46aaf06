/*
 * Packages an int code and one payload object as a callback with three roles: a controller-side
 * task, a session-side task that also takes a sequence number, and a Consumer of a future. The
 * kind in e picks which static helper each role forwards to. The payload is cast to that helper's
 * type, so a payload that does not match its kind fails with ClassCastException when run.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class o0_2
    implements MediaControllerStub.ControllerTask,
        MediaSessionImpl.RemoteControllerTask,
        Consumer {
  // Selects which call the task forwards to.
  public final int e;
  public final int i;
  public final Object j;

  /**
   * Both constructors fill the same fields and differ only in argument order, so (7, x, 3) and (x,
   * 7, 3) give tasks that behave alike.
   */
  public o0_2(int code, Object payload, int kind) {
    this.e = kind;
    this.i = code;
    this.j = payload;
  }

  public o0_2(Object payload, int code, int kind) {
    this.e = kind;
    this.j = payload;
    this.i = code;
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    switch (e) {
      case 0:
        MediaControllerStub.m(
            i,
            (SessionError) j,
            controller);
        return;
      default:
        MediaControllerStub.p(
            i,
            (PendingIntent) j,
            controller);
        return;
    }
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) {
    // Kinds 2 and 3 cast the payload to PlayerWrapper and Timeline; any other kind falls to the
    // MediaItem branch.
    switch (e) {
      case 2:
        MediaSessionImpl.PlayerListener.p(
            i,
            (PlayerWrapper) j,
            controller,
            seq);
        return;
      case 3:
        MediaSessionImpl.PlayerListener.i(
            (Timeline) j,
            i,
            controller,
            seq);
        return;
      default:
        MediaSessionImpl.PlayerListener.l(
            (MediaItem) j,
            i,
            controller,
            seq);
        return;
    }
  }

  @Override
  public void accept(Object future) {
    MediaSessionStub.h(
        (MediaSession.ControllerInfo) j,
        i,
        (ListenableFuture) future);
  }
}
