package com.talvoza.mymovie.network;

public final class LoadAllContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public LoadAllContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit is added and the low bits kept, so label 2 becomes 0x80000002 before
        // getWatchHistory is entered again.
        this.label |= Integer.MIN_VALUE;
        o = repository.getWatchHistory(0, 0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
