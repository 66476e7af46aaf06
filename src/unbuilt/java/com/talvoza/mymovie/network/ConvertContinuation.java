/*
 * Resume state for ApiService.queryPlayRecords: each invokeSuspend stores the delivered value in
 * result, marks label and calls queryPlayRecords again with this object as its continuation.
 */
package com.talvoza.mymovie.network;

public final class ConvertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ConvertContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Or-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 reads 0x80000001
        // afterwards.
        this.label |= Integer.MIN_VALUE;
        o = repository.queryPlayRecords(0, 0, null, null, this);
        // A suspended queryPlayRecords returns COROUTINE_SUSPENDED unchanged; every completed
        // value is wrapped in c2.i before returning.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
