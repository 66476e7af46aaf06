package com.talvoza.mymovie.network;

public final class DeleteContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public DeleteContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Or-ing in the sign bit keeps the low bits, so label 2 becomes 0x80000002 before
        // saveSettings runs again.
        this.label |= Integer.MIN_VALUE;
        o = repository.saveSettings(null, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
