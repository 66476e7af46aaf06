/*
 * Tears down a cast connection as a Runnable. It stops remote playback if a session exists, then
 * disconnects the capability, and finally stops device discovery only when asked to. Each of the
 * three steps has its own try/catch, so a failure in one step is logged and the later steps still
 * run.
 */
package app.cast;

import app.log.LogUtils;

import com.shuyu.gsyvideoplayer.cast.CastCapability;
import com.shuyu.gsyvideoplayer.cast.CastSession;

/**
 * 释放投屏：停止远端播放、断开会话，并按需停止设备搜索。
 */
public final class CastReleaseTask implements Runnable {
    public final CastSession session;
    public final CastCapability capability;
    public final boolean stopDiscovery;

    public CastReleaseTask(CastSession session, CastCapability capability, boolean stopDiscovery) {
        this.session = session;
        this.capability = capability;
        this.stopDiscovery = stopDiscovery;
    }

    @Override
    public void run() {
        CastCapability dev = capability;
        CastSession s = session;
        // A null session skips only the remote stop. The disconnect below still runs.
        if (s != null) {
            try {
                s.stop();
            } catch (Throwable e) {
                LogUtils.logError("release: 停止远端失败: ", e.getMessage(), "DLNACastManager");
            }
        }

        try {
            // This catch covers any Throwable, so a null capability here is logged like any other
            // disconnect failure and does not abort the discovery step.
            dev.disconnect();
        } catch (Throwable e) {
            LogUtils.logError("release: 断开会话失败: ", e.getMessage(), "DLNACastManager");
        }

        if (stopDiscovery) {
            try {
                dev.stopDiscovery();
            } catch (Throwable e) {
                LogUtils.logError("release: 停止搜索失败: ", e.getMessage(), "DLNACastManager");
            }
        }

    }
}
