package app.cast;

import app.base.Result;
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
 * 停止旧设备的投屏会话，失败时只记录日志。
 */
public final class StopPreviousSessionCoroutine extends CoroutineImpl implements SuspendLambda {

    public Object scope;
    public final CastSession session;

    public StopPreviousSessionCoroutine(CastSession session, ContinuationCallback create) {
        super(2, create);
        this.session = session;
    }

    /**
     * Each launch gets a fresh instance that keeps the session and stores the scope value.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback create) {
        StopPreviousSessionCoroutine sc = new StopPreviousSessionCoroutine(session, create);
        sc.scope = value;
        return sc;
    }

    /**
     * The body runs at once and Unit is always returned; this never yields COROUTINE_SUSPENDED.
     */
    @Override
    public final Object invoke(Object s, Object obj) {
        StopPreviousSessionCoroutine h = (StopPreviousSessionCoroutine) this.create((CoroutineScope) s, (ContinuationCallback) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the session is touched.
        CoroutineUtils.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CastSession session = this.session;

        Object outcome;
        // Any throwable from stop becomes a failure outcome that is only logged, so the coroutine
        // always completes with Unit.
        try {
            session.stop();
            outcome = ret;
        } catch (Throwable e) {
            outcome = CoroutineUtils.createFailure(e);
        }

        Throwable error = Result.exceptionOrNull(outcome);
        if (error != null) {
            LogUtils.logError("停止旧设备失败: ", error.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
