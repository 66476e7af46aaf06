/*
 * Kotlin suspend lambda that ends the current cast. It optionally stops remote playback, then
 * disconnects through the capability that `DlnaCastManager` provides statically. The two steps
 * have separate try/catch blocks, so a failed remote stop still leads to a disconnect. `invoke`
 * builds a copy through `create` and runs it synchronously, because the body never suspends.
 */
package app.cast;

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
 * 停止当前投屏会话，session 非空且 stopRemote 为真时停远端，然后断开会话。
 */
public final class StopSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CastSession session;
    public final boolean stopRemote;
    public final DlnaCastManager owner;

    public StopSessionCoroutine(CastSession session, boolean stopRemote, DlnaCastManager owner, Continuation create) {
        super(2, create);
        this.session = session;
        this.stopRemote = stopRemote;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        DlnaCastManager owner = this.owner;
        StopSessionCoroutine sc = new StopSessionCoroutine(session,stopRemote,owner, create);
        return sc;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        StopSessionCoroutine h = (StopSessionCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        try {
            CastSession session = this.session;
            // Remote playback is stopped only when both a session exists and `stopRemote` is true.
            // In every other case the code goes straight to disconnecting.
            if (session != null && this.stopRemote) {
                session.stop();
            }
        } catch (Throwable e) {
            LogUtils.logError("停止远端失败: ", e.getMessage(), "DLNACastManager");
        }

        try {
            // The capability is fetched from `DlnaCastManager` when this line runs, not from the
            // captured owner.
            DlnaCastManager.getCastCapability().disconnect();
        } catch (Throwable e) {
            LogUtils.logError("断开会话失败: ", e.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
