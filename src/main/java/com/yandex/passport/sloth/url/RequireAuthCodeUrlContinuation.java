/*
 * Continuation for LoadCallback.requireAuthCodeUrl that also converts the answer. invokeSuspend
 * records the resumed value and flags label, then re-enters requireAuthCodeUrl. Unless the call
 * suspended again, it turns the returned String into a CommonUrl.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.url.CommonUrl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {131}, m = "requireAuthCodeUrl-tGOB_vo")
public final class RequireAuthCodeUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoadCallback provider;

    public RequireAuthCodeUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        LoadCallback loadCallback = this.provider;
        Object authCodeUrl = loadCallback.requireAuthCodeUrl(null, null, this);
        // COROUTINE_SUSPENDED is handed straight back, so the caller stays suspended and this
        // frame will be resumed later. Any other value is the finished String.
        if (authCodeUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authCodeUrl;
        }
        String str = (String) authCodeUrl;
        // A null String yields null rather than a CommonUrl, so callers of this path must handle a
        // missing url.
        if (str != null) {
            return new CommonUrl(str);
        }
        return null;
    }
}
