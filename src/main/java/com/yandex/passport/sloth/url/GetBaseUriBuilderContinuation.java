/*
 * Resumption frame for LoadCallback.getBaseUriBuilder, which suspends at several points and keeps
 * account and uriProvider here between them. On resumption, invokeSuspend saves the incoming value
 * in result, flags label, and calls getBaseUriBuilder again with null and this frame.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.account.Environment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {185, 191, 192, 193, 198, 200}, m = "getBaseUriBuilder")
public final class GetBaseUriBuilderContinuation extends ContinuationImpl {
    public Environment2 account;
    public Object result;
    public int label;
    public final LoadCallback provider;
    public LoadCallback uriProvider;

    public GetBaseUriBuilderContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // For example, a label of 3 becomes 3 | Integer.MIN_VALUE = -2147483645, and its low bits
        // still read 3.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getBaseUriBuilder(null, this);
    }
}
