/*
 * Resumption frame for LoadCallback.requireAuthUrl, with an AccountInfo and a urlProvider kept
 * between its suspensions. invokeSuspend records the delivered value, flags label, calls
 * requireAuthUrl again, and turns a finished String into a CommonUrl.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.account.AccountInfo;
import com.yandex.passport.common.url.CommonUrl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {104, 111}, m = "requireAuthUrl-_cddKNc")
public final class RequireAuthUrlContinuation extends ContinuationImpl {
    public AccountInfo account;
    public Object result;
    public int label;
    public final LoadCallback provider;
    public LoadCallback urlProvider;

    public RequireAuthUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object authUrl = this.provider.requireAuthUrl(null, null, this);
        // If the method suspends again, the marker goes straight back up and no CommonUrl is built
        // yet.
        if (authUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authUrl;
        }
        return new CommonUrl((String) authUrl);
    }
}
