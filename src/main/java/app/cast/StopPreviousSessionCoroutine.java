/*
 * Kotlin suspend lambda that stops the cast session of a previously used device. `invoke` creates
 * a fresh instance through `create`, runs the body with Unit and returns Unit. The body has no
 * suspension point, so it finishes synchronously. A failure from `stop()` is kept as a Kotlin
 * failure value and only logged, so switching devices continues even if the old one does not
 * respond.
 */
package app.cast;

import app.base.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.LogUtils;
import kotlin.ResultKt;

import com.shuyu.gsyvideoplayer.cast.CastSession;

import kotlinx.coroutines.CoroutineScope;

/**
 * 停止旧设备的投屏会话，失败时只记录日志。
 */
public final class StopPreviousSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CastSession session;

    public StopPreviousSessionCoroutine(CastSession session, Continuation create) {
        super(2, create);
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        StopPreviousSessionCoroutine sc = new StopPreviousSessionCoroutine(session, create);
        sc.scope = value;
        return sc;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        StopPreviousSessionCoroutine h = (StopPreviousSessionCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resumed into the coroutine is rethrown here, and the old session is then left
        // untouched.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CastSession session = this.session;

        Object outcome;
        try {
            session.stop();
            outcome = ret;
        } catch (Throwable e) {
            // Catches any Throwable, so a null session or a device error becomes a failure value
            // rather than an exception.
            outcome = ResultKt.createFailure(e);
        }

        // Logs the extracted error with the "停止旧设备失败" prefix. Success produces no output.
        Throwable error = Result.exceptionOrNull(outcome);
        if (error != null) {
            LogUtils.logError("停止旧设备失败: ", error.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
