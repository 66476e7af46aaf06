/*
 * Resume state for ApiService.getSearchHot; resuming calls getSearchHot with 0 and itself,
 * returning either the suspension marker unchanged or the value boxed by ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ValidateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ValidateContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getSearchHot(0, this);
        // Only a finished value is boxed; a suspended call returns the marker untouched.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
