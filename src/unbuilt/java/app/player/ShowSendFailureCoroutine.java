package app.player;

import android.widget.Toast;

import app.continuation.ContinuationCallback;
import app.core.Unit;
import app.coroutines.CoroutineImpl;
import app.functions.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.results.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine whose only job is a short toast carrying the exception message from a failed send.
 */
public final class ShowSendFailureCoroutine extends CoroutineImpl implements SuspendLambda {
    public final Exception $e;
    public final PlayerController this$0;

    public ShowSendFailureCoroutine(PlayerController playerController, Exception exc, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.this$0 = playerController;
        this.$e = exc;
    }

    @Override // app.coroutines.CoroutineImpl
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        return new ShowSendFailureCoroutine(this.this$0, this.$e, continuationCallback);
    }

    @Override // app.functions.SuspendLambda
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSendFailureCoroutine) create((CoroutineScope) obj, (ContinuationCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.CoroutineImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // If getMessage() is null, string concatenation shows the text "null" after the prefix.
        Toast $this$showToast = Toast.makeText(this.this$0.activity, "发送失败：" + this.$e.getMessage(), 0);
        $this$showToast.show();
        return Unit.INSTANCE;
    }
}
