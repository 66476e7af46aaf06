/*
 * Receives callbacks from the cast session and applies them to the `DlnaCastManager`. Position
 * reports update the manager's stored position and duration and, unless casting is paused, refresh
 * the player's progress. State reports are forwarded to `onCastStateChanged`. Errors are logged at
 * once, and the cast is then stopped on the UI thread.
 */
package app.cast;

import app.log.LogUtils;
import app.player.PlayerCallbacks;
import app.player.PlayerController;

import com.shuyu.gsyvideoplayer.cast.CastState;
import com.shuyu.gsyvideoplayer.cast.SessionListener;

/**
 * 投屏会话回调：记录播放进度与时长并同步到播放器，转发状态变化，记录会话错误。
 * An error ends the cast ("投屏出错：…") and local playback resumes.
 */
public final class SessionEventListener implements SessionListener {

    public final DlnaCastManager owner;

    public SessionEventListener(DlnaCastManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        LogUtils.logError("投屏会话错误: ", error != null ? error.getMessage() : null, "DLNACastManager");
        // Falls back to "未知错误" when the error or its message is null, so the stop reason is never
        // built from null.
        final String message = error != null && error.getMessage() != null ? error.getMessage() : "未知错误";
        // `stopCast` is posted to the activity's UI thread. The session is re-checked there, so a
        // cast that was already stopped is not stopped again.
        owner.getActivity().runOnUiThread(() -> {
            if (owner.getCastSession() != null) {
                owner.stopCast(owner.position, "投屏出错：" + message, false);
            }
        });
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        // Position reports are ignored while connecting or loading, so early values cannot
        // overwrite the stored position.
        if (owner.getCastState() == CastState.CONNECTING || owner.getCastState() == CastState.LOADING) {
            return;
        }
        // Negative positions are clamped to 0. For example, position -3 with duration 0 stores
        // position 0 and keeps the previously stored duration, say 120000.
        if (position < 0) position = 0;
        DlnaCastManager owner = this.owner;
        owner.position = position;
        // Only a positive duration replaces the stored one, so a device reporting 0 does not wipe
        // a known length.
        if (duration > 0) {
            owner.duration = duration;
        }
        PlayerCallbacks host = owner.playerHost;
        if (host != null) {
            long df = owner.duration;
            PlayerController p = host.controller;
            // While the cast is paused on the player side, the on-screen progress is not updated,
            // but the stored position and duration still are.
            if (!p.castPaused) {
                PlayerController.updateProgress(p.getActivePlayer(), position, df);
            }
        }
    }

    @Override
    public void onStateChanged(CastState state) {
        // A null state is treated as IDLE, so `onCastStateChanged` never receives null.
        if (state == null) {
            state = CastState.IDLE;
        }
        owner.onCastStateChanged(state);
    }
}
