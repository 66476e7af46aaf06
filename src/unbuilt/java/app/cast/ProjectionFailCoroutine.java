package app.cast;

import app.base.Unit;
import app.continuation.ContinuationCallback;
import app.coroutine.CoroutineImpl;
import app.functions.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.runtime.CoroutineUtils;
import app.text.ErrorMessages;

import kotlinx.coroutines.CoroutineScope;

/**
 * 投屏出错后，带着失败原因在记录的位置结束投屏。
 */
public final class ProjectionFailCoroutine extends CoroutineImpl implements SuspendLambda {

    public final DlnaCastManager owner;
    public final long position;
    public final Throwable error;

    public ProjectionFailCoroutine(DlnaCastManager owner, long position, Throwable e, ContinuationCallback create) {
        super(2, create);
        this.owner = owner;
        this.position = position;
        this.error =e;
    }

    /**
     * The scope value is dropped; owner, position and error are copied into the new instance.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback create) {
        long position = this.position;
        Throwable error = this.error;
        ProjectionFailCoroutine h = new ProjectionFailCoroutine(this.owner, position,error, create);
        return (ContinuationCallback) h;
    }

    /**
     * The body runs at once and Unit is always returned; this never suspends.
     */
    @Override
    public final Object invoke(Object s, Object obj) {
        ProjectionFailCoroutine h = (ProjectionFailCoroutine) this.create((CoroutineScope) s, (ContinuationCallback) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before casting is stopped.
        CoroutineUtils.throwOnFailure(result);

        Throwable e = this.error;
        long position = this.position;

        String reason = ErrorMessages.format("投屏失败：", e.getMessage());
        // Casting ends at the position captured when this coroutine was built, not at the
        // manager's current position.
        this.owner.stopCast(position, reason, false);
        return ret;
    }
}
