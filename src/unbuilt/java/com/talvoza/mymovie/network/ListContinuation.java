/*
 * Resume state for ApiService.clearLocalSession; resuming calls clearLocalSession with itself,
 * returning the suspension marker unchanged or the finished value after ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ListContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.clearLocalSession(this);
        // Only finished values are boxed; the marker must reach the caller untouched.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
