/*
 * Resume state for ApiService.syncAll; resuming calls syncAll with itself and returns the
 * suspension marker unchanged or a finished value boxed by ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ReloadContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.syncAll(this);
        // A pending call hands back the marker untouched so the caller keeps waiting.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
