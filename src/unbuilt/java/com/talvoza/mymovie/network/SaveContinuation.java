package com.talvoza.mymovie.network;

public final class SaveContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public SaveContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getBatchProgress(null, this);
        // A suspended getBatchProgress hands back COROUTINE_SUSPENDED untouched; any completed
        // value is wrapped in c2.i before returning.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
