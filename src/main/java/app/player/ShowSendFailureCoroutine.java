/*
 * Shows a short toast on the controller's activity with the message of the exception from a failed
 * send, without retrying or logging.
 */
package app.player;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSendFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception $e;
    public final PlayerController this$0;

    public ShowSendFailureCoroutine(PlayerController playerController, Exception exc, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.this$0 = playerController;
        this.$e = exc;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuationCallback) {
        // Rebuilds the lambda with the same controller and exception for the new continuation.
        return new ShowSendFailureCoroutine(this.this$0, this.$e, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSendFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // The body never suspends: it runs once and returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // String concatenation turns a null message into the text null after the prefix.
        Toast.makeText(this.this$0.activity, "发送失败：" + this.$e.getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
