/*
 * Resumption frame for LoadCallback.requireAuthQrUrl, which keeps an AccountInfo and a urlProvider
 * between its suspensions. After re-entering the method, invokeSuspend either passes on the
 * suspension marker or converts the String it got back into a CommonUrl.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.account.AccountInfo;
import com.yandex.passport.common.url.CommonUrl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {118, 124}, m = "requireAuthQrUrl-tGOB_vo")
public final class RequireAuthQrUrlContinuation extends ContinuationImpl {
    public AccountInfo account;
    public Object result;
    public int label;
    public final LoadCallback provider;
    public LoadCallback urlProvider;

    public RequireAuthQrUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        LoadCallback loadCallback = this.provider;
        Object authQrUrl = loadCallback.requireAuthQrUrl(null, null, this);
        // The suspension marker must be returned unchanged; casting it to String would throw a
        // ClassCastException.
        if (authQrUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authQrUrl;
        }
        String str = (String) authQrUrl;
        // A null result stays null and is not wrapped in a CommonUrl.
        if (str != null) {
            return new CommonUrl(str);
        }
        return null;
    }
}
