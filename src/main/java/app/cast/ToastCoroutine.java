/*
 * Kotlin suspend lambda that shows a short toast with a captured message, using the manager's
 * application context. `invoke` makes a fresh copy through `create` and runs it synchronously with
 * Unit.
 */
package app.cast;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * 用管理器的上下文显示一条短时 toast。
 */
public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final  DlnaCastManager owner;
    public final String message;

    public ToastCoroutine(DlnaCastManager owner, String message, Continuation create) {
        super(2, create);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        DlnaCastManager owner = this.owner;
        String message = this.message;
        ToastCoroutine ts = new ToastCoroutine(owner, message, create);
        return ts;
    }

    @Override
    public final Object invoke(Object s, Object obj) {
        ToastCoroutine t = (ToastCoroutine) this.create((CoroutineScope) s, (Continuation) obj);
        Unit ret = Unit.INSTANCE;
        t.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resumed into the coroutine is rethrown, and no toast is shown.
        ResultKt.throwOnFailure(result);

        DlnaCastManager owner = this.owner;
        String message = this.message;

        // `Toast.makeText` needs a thread with a Looper, so this body has to run on such a thread,
        // typically the main one.
        Toast.makeText(owner.appContext, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
