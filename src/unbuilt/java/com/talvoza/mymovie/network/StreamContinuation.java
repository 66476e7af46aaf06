package com.talvoza.mymovie.network;

public final class StreamContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public StreamContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.logout(this);
        // A suspended logout returns COROUTINE_SUSPENDED, which is handed straight back; completed
        // values are wrapped in c2.i.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
