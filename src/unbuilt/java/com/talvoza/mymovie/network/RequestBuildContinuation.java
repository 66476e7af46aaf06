package com.talvoza.mymovie.network;

public final class RequestBuildContinuation extends j2.c_2 {
    public final DanmakuApi builder;
    public Object result;
    public int label;

    public RequestBuildContinuation(DanmakuApi builder, j2.c_2 continuation) {
        this.builder = builder;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // sendDanmaku's return goes back unwrapped; there is no check for a COROUTINE_SUSPENDED
        // marker here.
        return builder.sendDanmaku(0, 0, 0, null, null, 0, this);
    }
}
