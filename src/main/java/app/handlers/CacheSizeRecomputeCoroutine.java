/*
 * Measures the combined size of the activity's cache storage again: the internal cache directory
 * plus the external cache directory when one exists, returned as a boxed Long from a coroutine
 * block. Each invoke creates a new instance through create and runs invokeSuspend once, and the
 * body never suspends.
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

public final class CacheSizeRecomputeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditActivity activity;

    public CacheSizeRecomputeCoroutine(ProfileEditActivity activity, Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheSizeRecomputeCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope. It is cast but not kept, because create passes only the
        // completion to the new instance.
        return ((CacheSizeRecomputeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Context context = this.activity;
        long cacheSize = this.activity.getDirectorySize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        long j = cacheSize;
        // A null external directory adds nothing, so 2048 internal bytes give 2048. Otherwise the
        // two sizes add, for example 2048 + 512 = 2560.
        if (externalCacheDir != null) {
            j += this.activity.getDirectorySize(externalCacheDir);
        }
        return Long.valueOf(j);
    }
}
