/*
 * Keeps LoadCallback.getBaseUriParams alive across a suspension. It holds the base uri string, the
 * params and extraParams arrays of kotlin Pair values, and an int index. invokeSuspend records the
 * resumed value, sets the sign bit of label, and calls getBaseUriParams again with null arguments
 * and this object.
 */
package com.yandex.passport.sloth.url;

import kotlin.Pair;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {292}, m = "getBaseUriParams")
public final class GetBaseUriParamsContinuation extends ContinuationImpl {
    public String baseUri;
    public Pair[] params;
    public Pair[] extraParams;
    public int index;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public GetBaseUriParamsContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.getBaseUriParams(null, null, this);
    }
}
