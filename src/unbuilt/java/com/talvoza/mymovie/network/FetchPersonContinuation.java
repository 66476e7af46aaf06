/*
 * Resumes ApiService.checkUsername by calling it with null and this object, after saving the
 * delivered value in result and setting the top bit of label.
 */
package com.talvoza.mymovie.network;

public final class FetchPersonContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchPersonContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the state number in the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object checkUsername = this.this$0.checkUsername(null, this);
        // The coroutine-suspended marker propagates unchanged; a completed value is passed through
        // ResultBox.box.
        return checkUsername == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? checkUsername : ResultBox.box(checkUsername);
    }
}
