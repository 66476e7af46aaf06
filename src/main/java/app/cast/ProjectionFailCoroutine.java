/*
 * Kotlin suspend lambda that ends a cast after an error. It captures the manager, a playback
 * position and the causing Throwable. When it runs, it builds a user-facing reason from the error
 * message and calls the manager's `stopCast` with that position. `invoke` makes a fresh copy
 * through `create` and runs it straight through, with no suspension point.
 */
package app.cast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.text.ErrorMessages;

import kotlinx.coroutines.CoroutineScope;

/**
 * 投屏出错后，带着失败原因在记录的位置结束投屏。
 */
public final class ProjectionFailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DlnaCastManager owner;
    public final long position;
    public final Throwable error;

    public ProjectionFailCoroutine(DlnaCastManager owner, long position, Throwable e, Continuation create) {
        super(2, create);
        this.owner = owner;
        this.position = position;
        this.error =e;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        long position = this.position;
        Throwable error = this.error;
        ProjectionFailCoroutine h = new ProjectionFailCoroutine(this.owner, position,error, create);
        return (Continuation) h;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        ProjectionFailCoroutine h = (ProjectionFailCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        h.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit ret = Unit.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        Throwable e = this.error;
        long position = this.position;

        // The reason text comes from `ErrorMessages.format` applied to the fixed prefix and the
        // error's message. A null `error` would throw here before `stopCast` is reached.
        String reason = ErrorMessages.format("投屏失败：", e.getMessage());
        // Passes `false` as the third argument, the same value the session listener's own error
        // path uses when it calls `stopCast`.
        this.owner.stopCast(position, reason, false);
        return ret;
    }
}
