/*
 * Holds the state of LoadCallback.baseUriBuilder across a suspension, including the two Uri
 * builders it needs afterwards. When the awaited work finishes, invokeSuspend stores the delivered
 * value and re-enters baseUriBuilder with this object as its continuation.
 */
package com.yandex.passport.sloth.url;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {213}, m = "baseUriBuilder-OaxHe8w")
public final class BaseUriBuilderContinuation extends ContinuationImpl {
    public Uri.Builder baseBuilder;
    public Uri.Builder builder;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public BaseUriBuilderContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The OR only sets the top bit, so the low bits keep their value; for example, a label of
        // 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.provider.baseUriBuilder(null, this);
    }
}
