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
 * 将投屏会话 seek 到管理器当前记录的播放位置。
 */
public final class SeekCoroutine extends CoroutineImpl implements SuspendLambda {

    public final CastSession session;
    public final DlnaCastManager owner;
    public Object scope;

    public SeekCoroutine(CastSession session, DlnaCastManager owner, ContinuationCallback create) {
        super(2, create);
        this.session = session;
        this.owner = owner;
    }

    /**
     * Each launch gets a fresh instance that keeps session and owner and stores the scope value.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback create) {
        SeekCoroutine sc = new SeekCoroutine(session, owner, create);
        sc.scope = value;
        return sc;
    }

    /**
     * The body runs at once and Unit is always returned; this never suspends.
     */
    @Override
    public final Object invoke(Object s, Object obj) {
        SeekCoroutine h = (SeekCoroutine) this.create((CoroutineScope) s, (ContinuationCallback) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before seeking.
        CoroutineUtils.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CastSession session = this.session;
        DlnaCastManager owner = this.owner;

        Object outcome;
        try {
            // The position is read from the manager when the body runs, so updates from
            // onPositionChanged before then are included.
            session.seekTo(owner.position);
            outcome = ret;
        } catch (Throwable e) {
            outcome = CoroutineUtils.createFailure(e);
        }

        Throwable error = Result.exceptionOrNull(outcome);
        if (error != null) {
            LogUtils.logError("seek 失败: ", error.getMessage(), "DLNACastManager");
        }
        return ret;
    }
}
