/*
 * Resumes ApiService.queryPaymentStatus after a suspension completes. It stores the delivered
 * value in result, ORs the sign bit into label, and calls the method with null and this object.
 */
package com.talvoza.mymovie.network;

public final class RemoveFavoriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public RemoveFavoriteContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object queryPaymentStatus = this.this$0.queryPaymentStatus(null, this);
        // CoroutineSingletons.COROUTINE_SUSPENDED is handed straight back so the caller also
        // suspends. Any finished value is passed through ResultBox.box.
        return queryPaymentStatus == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? queryPaymentStatus : ResultBox.box(queryPaymentStatus);
    }
}
