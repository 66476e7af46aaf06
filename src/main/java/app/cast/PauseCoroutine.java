/*
 * Kotlin suspend lambda that pauses a given cast session once. `invoke` builds a fresh copy
 * through `create`, then runs its body directly with Unit and returns Unit. The body never returns
 * COROUTINE_SUSPENDED, so everything finishes in one synchronous pass. A pause failure is turned
 * into a Kotlin failure value and only logged.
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
 * 暂停投屏会话的播放，失败时只记录日志。
 */
public final class PauseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CastSession session;

    public PauseCoroutine(CastSession session, Continuation create) {
        super(2, create);
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        PauseCoroutine sc = new PauseCoroutine(session, create);
        sc.scope = value;
        return sc;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        PauseCoroutine h = (PauseCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value resumed into this coroutine is a failure, before any pause is
        // attempted.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CastSession session = this.session;

        Object outcome;
        try {
            session.pause();
            outcome = ret;
        } catch (Throwable e) {
            // Any Throwable, including a NullPointerException from a null session, becomes a
            // failure value instead of escaping the coroutine.
            outcome = ResultKt.createFailure(e);
        }

        // A success outcome is Unit, so an error is extracted only when `pause()` threw. Its
        // message is then logged under the DLNACastManager tag.
        Throwable error = Result.exceptionOrNull(outcome);
        if (error != null) {
            LogUtils.logError("pause 失败: ", error.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
