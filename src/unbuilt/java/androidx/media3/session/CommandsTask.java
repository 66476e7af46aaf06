/*
 * Delivers one Player.Commands value through either of two task interfaces: on the session side
 * per controller callback with a sequence number, or on the controller side against a controller
 * implementation. There is no kind switch, so both paths always use the same commands.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class CommandsTask implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands commands;

    public CommandsTask(Player.Commands commands) {
        this.commands = commands;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.A(this.commands, controllerCb, seq);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.g(this.commands, mediaControllerImplBase);
    }
}
