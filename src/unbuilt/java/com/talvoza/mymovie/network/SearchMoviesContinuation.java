/*
 * Resumes ApiService.purchaseVip by calling it with 0, null and this object once the pending step
 * finishes. The resumed value is kept in result beforehand.
 */
package com.talvoza.mymovie.network;

public final class SearchMoviesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public SearchMoviesContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low state bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object purchaseVip = this.this$0.purchaseVip(0, null, this);
        // The coroutine-suspended marker propagates unchanged; a completed value is passed through
        // ResultBox.box.
        return purchaseVip == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? purchaseVip : ResultBox.box(purchaseVip);
    }
}
