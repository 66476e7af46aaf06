package com.talvoza.mymovie.network;

public final class CountContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public CountContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added, so label 1 becomes 0x80000001 and the low bits stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        o = repository.addHit(0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
