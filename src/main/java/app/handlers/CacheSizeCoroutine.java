/*
 * Adds the size of the activity's internal cache directory to that of its external cache directory
 * and returns the total as the result of a coroutine block. invoke builds a new instance bound to
 * the given completion through create, then runs invokeSuspend. That body has no suspension point,
 * so it returns its value in one pass.
 */
package app.handlers;

import android.content.Context;

import com.talvoza.mymovie.ui.ProfileEditActivity;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditActivity activity;

    public CacheSizeCoroutine(ProfileEditActivity activity, Continuation<Object> continuation) {
        // Arity 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheSizeCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CacheSizeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any directory size is read.
        ResultKt.throwOnFailure($result);
        Context context = this.activity;
        long cacheSize = this.activity.getDirectorySize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        long j = cacheSize;
        // getExternalCacheDir returns null when shared storage is unavailable, and then the total
        // is the internal size alone: 4096 stays 4096 instead of becoming 4096 + 1024 = 5120.
        if (externalCacheDir != null) {
            j += this.activity.getDirectorySize(externalCacheDir);
        }
        return Long.valueOf(j);
    }
}
