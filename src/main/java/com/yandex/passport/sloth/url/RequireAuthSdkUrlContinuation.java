/*
 * Continuation for LoadCallback.requireAuthSdkUrl, keeping an AuthSdk and a urlProvider across its
 * suspensions. On resumption, invokeSuspend re-enters the method and, once a real value comes
 * back, wraps it as a CommonUrl.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.url.CommonUrl;
import com.yandex.passport.sloth.data.SlothAction.AuthSdk;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {138, 141}, m = "requireAuthSdkUrl-5HMsLvk")
public final class RequireAuthSdkUrlContinuation extends ContinuationImpl {
    public LoadCallback urlProvider;
    public AuthSdk sdkParams;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public RequireAuthSdkUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object authSdkUrl = this.provider.requireAuthSdkUrl(null, this);
        // Returning COROUTINE_SUSPENDED as is keeps the caller suspended until this frame is
        // resumed again.
        if (authSdkUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authSdkUrl;
        }
        // Unlike the code, QR and transform variants, this path has no null branch: the finished
        // value is cast to String and wrapped directly.
        return new CommonUrl((String) authSdkUrl);
    }
}
