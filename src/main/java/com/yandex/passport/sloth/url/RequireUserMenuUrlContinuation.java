/*
 * Continuation for LoadCallback.requireUserMenuUrl, holding a Uri and a urlProvider across its
 * suspensions. When resumed, invokeSuspend re-enters the method and wraps a completed String
 * result in a CommonUrl.
 */
package com.yandex.passport.sloth.url;

import android.net.Uri;

import com.yandex.passport.common.url.CommonUrl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {90, 94}, m = "requireUserMenuUrl-5HMsLvk")
public final class RequireUserMenuUrlContinuation extends ContinuationImpl {
    public Uri uri;
    public LoadCallback urlProvider;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public RequireUserMenuUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object userMenuUrl = this.provider.requireUserMenuUrl(null, this);
        // COROUTINE_SUSPENDED is passed back unchanged, so the conversion only happens once the
        // method has really finished.
        if (userMenuUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return userMenuUrl;
        }
        return new CommonUrl((String) userMenuUrl);
    }
}
