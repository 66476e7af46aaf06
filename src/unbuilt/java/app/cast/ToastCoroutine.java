package app.cast;

import android.widget.Toast;

import app.base.Unit;
import app.continuation.ContinuationCallback;
import app.coroutine.CoroutineImpl;
import app.functions.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.runtime.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

/**
 * 用管理器的上下文显示一条短时 toast。
 */
public final class ToastCoroutine extends CoroutineImpl implements SuspendLambda {

    public final  DlnaCastManager owner;
    public final String message;

    public ToastCoroutine(DlnaCastManager owner, String message, ContinuationCallback create) {
        super(2, create);
        this.owner = owner;
        this.message = message;
    }

    /**
     * The scope value is not kept; only owner and message are copied.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback create) {
        DlnaCastManager owner = this.owner;
        String message = this.message;
        ToastCoroutine ts = new ToastCoroutine(owner, message, create);
        return ts;
    }

    /**
     * The body runs at once and Unit is always returned; this never suspends.
     */
    @Override
    public final Object invoke(Object s, Object obj) {
        ToastCoroutine t = (ToastCoroutine) this.create((CoroutineScope) s, (ContinuationCallback) obj);
        Unit ret = Unit.INSTANCE;
        t.invokeSuspend(ret);
        return ret;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown and no toast is shown.
        CoroutineUtils.throwOnFailure(result);

        DlnaCastManager owner = this.owner;
        String message = this.message;

        // Nothing here is caught, so a toast error reaches the caller, and the launch must be on a
        // thread that can show a toast.
        Toast.makeText(owner.appContext, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
