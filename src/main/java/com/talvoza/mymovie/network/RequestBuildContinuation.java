/*
 * Resume state for DanmakuApi.sendDanmaku; once resumed it records the result, sets the high bit
 * of label and calls sendDanmaku again with zeroes, nulls and itself.
 */
package com.talvoza.mymovie.network;

public final class RequestBuildContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DanmakuApi builder;
    public Object result;
    public int label;

    public RequestBuildContinuation(DanmakuApi builder, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.builder = builder;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return builder.sendDanmaku(0, 0, 0, null, null, 0, this);
    }
}
