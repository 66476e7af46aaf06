/*
 * Resumes ApiService.changePassword once a suspended step completes. It saves the incoming value
 * in result, flags label, then calls changePassword again with this object as its continuation.
 */
package com.talvoza.mymovie.network;

public final class AddFavoriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public AddFavoriteContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object changePassword = this.this$0.changePassword(null, null, this);
        // CoroutineSingletons.COROUTINE_SUSPENDED is matched by identity and passed straight back
        // so the caller stays suspended. Any other value is passed through ResultBox.box first.
        return changePassword == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? changePassword : ResultBox.box(changePassword);
    }
}
