/*
 * Resumption frame for LoadCallback.transform, which has many suspension points and keeps a Uri
 * between them. invokeSuspend saves the resumed value, flags label, and re-enters transform. It
 * then maps the outcome to a CommonUrl or null.
 */
package com.yandex.passport.sloth.url;

import android.net.Uri;

import com.yandex.passport.common.url.CommonUrl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {72, 73, 74, 75, 77, 78, 79, 80, 83, 86}, m = "transform-tGOB_vo")
public final class TransformContinuation extends ContinuationImpl {
    public Uri uri;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public TransformContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        LoadCallback loadCallback = this.provider;
        Object transformed = loadCallback.transform(null, null, this);
        // While transform is still suspended, the marker is returned as is, so the cast below only
        // ever sees a finished result.
        if (transformed == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return transformed;
        }
        String str = (String) transformed;
        // A null String from transform gives null here, and any other String becomes a new
        // CommonUrl.
        if (str != null) {
            return new CommonUrl(str);
        }
        return null;
    }
}
