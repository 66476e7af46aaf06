package app.cast;

import app.base.Unit;
import app.continuation.ContinuationCallback;
import app.coroutine.CoroutineImpl;
import app.functions.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.log.LogUtils;
import app.runtime.CoroutineUtils;

import com.shuyu.gsyvideoplayer.cast.CastSession;

import kotlinx.coroutines.CoroutineScope;

/**
 * 停止当前投屏会话，session 非空且 stopRemote 为真时停远端，然后断开会话。
 */
public final class StopSessionCoroutine extends CoroutineImpl implements SuspendLambda {

    public final CastSession session;
    public final boolean stopRemote;
    public final DlnaCastManager owner;

    public StopSessionCoroutine(CastSession session, boolean stopRemote, DlnaCastManager owner, ContinuationCallback create) {
        super(2, create);
        this.session = session;
        this.stopRemote = stopRemote;
        this.owner = owner;
    }

    /**
     * The scope value is not kept; only session, stopRemote and owner are copied.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback create) {
        DlnaCastManager owner = this.owner;
        StopSessionCoroutine sc = new StopSessionCoroutine(session,stopRemote,owner, create);
        return sc;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        // The body runs at once and Unit is always returned; this never suspends.
        StopSessionCoroutine h = (StopSessionCoroutine) this.create((CoroutineScope) s, (ContinuationCallback) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);

        // Remote stop is skipped when session is null or stopRemote is false.
        try {
            CastSession session = this.session;
            if (session != null && this.stopRemote) {
                session.stop();
            }
        } catch (Throwable e) {
            LogUtils.logError("停止远端失败: ", e.getMessage(), "DLNACastManager");
        }

        // Disconnect goes through the manager's shared capability, so it runs even with a null
        // session or a failed stop.
        try {
            DlnaCastManager.getCastCapability().disconnect();
        } catch (Throwable e) {
            LogUtils.logError("断开会话失败: ", e.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
