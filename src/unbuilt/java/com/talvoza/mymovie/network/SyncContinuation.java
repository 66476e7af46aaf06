package com.talvoza.mymovie.network;

public final class SyncContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public SyncContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.updatePlaylist(0, null, null, null, this);
        // The suspension marker from updatePlaylist returns untouched; every completed value is
        // wrapped in a new c2.i instead.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
