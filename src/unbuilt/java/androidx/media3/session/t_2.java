/*
 * Stateless callback that carries only a kind and implements seven interfaces, so one class covers
 * many argument-free actions. These are listener events, controller and session notices of the
 * first rendered frame, player tasks on media items, direct PlayerWrapper commands, and
 * notification id lookups. Every method either switches on the kind or ignores it, and none reads
 * any other state.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class t_2 implements ListenerSet.Event,
        MediaControllerStub.ControllerTask,
        MediaSessionImpl.RemoteControllerTask,
        MediaSessionStub.MediaItemsWithStartPositionPlayerTask,
        Consumer,
        MediaSessionStub.MediaItemPlayerTask,
        DefaultMediaNotificationProvider.NotificationIdProvider {
  // Selects which call the task forwards to.
  public final int e;

  public t_2(int kind) {
    this.e = kind;
  }

  @Override
  public void invoke(Object listener) {
    // Kind 0 goes to e0; any other kind goes to O.
    switch (e) {
      case 0:
        MediaControllerImplBase.e0(
            (Player.Listener) listener);
        return;
      default:
        MediaControllerImplBase.O((Player.Listener) listener);
    }
  }

  @Override
  public void run(MediaControllerImplBase controller) {
    // Kind 2 calls onRenderedFirstFrame on the controller directly; other kinds go through
    // MediaControllerStub.l.
    switch (e) {
      case 2:
        controller.onRenderedFirstFrame();
        break;
      default:
        MediaControllerStub.l(controller);
    }
  }

  @Override
  public void run(MediaSession.ControllerCb controller, int seq) throws RemoteException {
    // Ignores the kind: the session side always forwards the first rendered frame with the given
    // sequence number.
    controller.onRenderedFirstFrame(seq);
  }

  @Override
  public void run(PlayerWrapper player, MediaSession.ControllerInfo controller, List mediaItems) {
    // Kind 16 uses o0; any other kind uses C, each with the player, controller and item list
    // unchanged.
    switch (e) {
      case 16:
        MediaSessionStub.o0(
            player, controller, mediaItems);
        return;
      default:
        MediaSessionStub.C(
            player, controller, mediaItems);
    }
  }

  @Override
  public void run(PlayerWrapper player, MediaSession.MediaItemsWithStartPosition startPosition) {
    // Ignores the kind and sets items, start index and position in one call.
    MediaUtils.setMediaItemsWithStartIndexAndPosition(player, startPosition);
  }

  @Override
  public void accept(Object o) {
    PlayerWrapper playerWrapper = (PlayerWrapper) o;
    // Each kind from 6 to 21 except 16 and 18 maps to one player command or MediaSessionStub
    // helper. Kinds 16, 18 and any unlisted kind fall through to clearMediaItems, so a kind chosen
    // for another interface, such as 23, clears the player's items here.
    switch (e) {
      case 6:
        playerWrapper.mute();
        break;
      case 7:
        playerWrapper.pause();
        break;
      case 8:
        playerWrapper.seekToNextMediaItem();
        break;
      case 9:
        MediaSessionStub.W(playerWrapper);
        break;
      case 10:
        playerWrapper.seekBack();
        break;
      case 11:
        playerWrapper.seekToPrevious();
        break;
      case 12:
        playerWrapper.seekToPreviousMediaItem();
        break;
      case 13:
        playerWrapper.seekForward();
        break;
      case 14:
        MediaSessionStub.u(playerWrapper);
        break;
      case 15:
        playerWrapper.seekToNext();
        break;
      case 17:
        MediaSessionStub.c0(playerWrapper);
        break;
      case 19:
        playerWrapper.stop();
        break;
      case 20:
        playerWrapper.unmute();
        break;
      case 21:
        playerWrapper.prepare();
        break;
      default:
        playerWrapper.clearMediaItems();
    }
  }

  @Override
  public int getNotificationId(MediaSession session) {
    // Kind 23 uses DefaultMediaNotificationProvider.b; every other kind uses the Builder's b.
    switch (e) {
      case 23:
        return DefaultMediaNotificationProvider.b(session);
      default:
        return DefaultMediaNotificationProvider.Builder.b(session);
    }
  }
}
