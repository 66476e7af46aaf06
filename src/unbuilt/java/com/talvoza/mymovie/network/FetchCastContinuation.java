/*
 * Resumes ApiService.addFavorite by calling it with 0 and this object once the pending step
 * finishes. The resumed value is kept in the result field.
 */
package com.talvoza.mymovie.network;

public final class FetchCastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchCastContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit leaves the state number readable in the low bits, so 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object addFavorite = this.this$0.addFavorite(0, this);
        // The coroutine-suspended marker passes back as is; a finished value is passed through
        // ResultBox.box.
        return addFavorite == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? addFavorite : ResultBox.box(addFavorite);
    }
}
