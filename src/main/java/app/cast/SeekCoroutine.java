/*
 * Kotlin suspend lambda that seeks a cast session to the position currently held by the manager.
 * `invoke` creates a fresh instance through `create`, runs the body once with Unit and returns
 * Unit. Nothing in the body suspends, so the seek request is issued synchronously. A failure is
 * wrapped as a Kotlin failure value and logged only.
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
 * 将投屏会话 seek 到管理器当前记录的播放位置。
 */
public final class SeekCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CastSession session;
    public final DlnaCastManager owner;
    public Object scope;

    public SeekCoroutine(CastSession session, DlnaCastManager owner, Continuation create) {
        super(2, create);
        this.session = session;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        SeekCoroutine sc = new SeekCoroutine(session, owner, create);
        sc.scope = value;
        return sc;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        SeekCoroutine h = (SeekCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CastSession session = this.session;
        DlnaCastManager owner = this.owner;

        Object outcome;
        try {
            // Reads `owner.position` at the moment the body runs, not when the coroutine was
            // created. For example, if the listener updated the position to 90000 after launch,
            // the seek uses 90000.
            session.seekTo(owner.position);
            outcome = ret;
        } catch (Throwable e) {
            // Any Throwable from the seek, or from a null session or owner, is captured here
            // instead of propagating.
            outcome = ResultKt.createFailure(e);
        }

        // Logs only when the outcome holds an error, so a successful seek leaves no trace.
        Throwable error = Result.exceptionOrNull(outcome);
        if (error != null) {
            LogUtils.logError("seek 失败: ", error.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
