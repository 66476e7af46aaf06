/*
 * Resume state for ApiService.retryWithDomainFallback, saving a key object, a request function and
 * a force-refresh flag across a suspension; on resume it re-enters that method and boxes any
 * finished value.
 */
package com.talvoza.mymovie.network;

public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object key;
    public Object result;
    public kotlin.jvm.functions.Function1 request;
    public final ApiService repository;
    public int label;
    public boolean forceRefresh;

    public ExecuteContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // The false and null arguments are placeholders, so the resumed call relies on the fields
        // above.
        o = repository.retryWithDomainFallback(false, null, this);
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
