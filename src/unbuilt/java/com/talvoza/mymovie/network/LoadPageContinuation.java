/*
 * Resume state for ApiService.search; on resume it calls search with 0, null and itself, and hands
 * any finished value to ResultBox.box before returning it.
 */
package com.talvoza.mymovie.network;

public final class LoadPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public int label;
    public Object result;

    public LoadPageContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.search(0, null, this);
        // The suspension marker goes back unchanged instead of being boxed.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
