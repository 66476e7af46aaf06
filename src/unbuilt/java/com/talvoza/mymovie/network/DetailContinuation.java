/*
 * Resume state for ApiService.updateRequest; on resume it calls updateRequest with 0, null and
 * itself, and boxes a finished value through ResultBox.box before returning.
 */
package com.talvoza.mymovie.network;

public final class DetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public DetailContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.updateRequest(0, null, this);
        // A suspended call hands the marker back untouched so the caller keeps waiting.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
