package com.talvoza.mymovie.network;

public final class RefreshContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public RefreshContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit without clearing the others: label 3 becomes 0x80000003 before
        // getWatchRecords is re-entered.
        this.label |= Integer.MIN_VALUE;
        o = repository.getWatchRecords(0, 0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
