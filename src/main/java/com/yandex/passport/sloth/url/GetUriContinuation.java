/*
 * Continuation for LoadCallback.getUri. It stores the SlothAction in params and an Object in
 * stepResult between suspensions. When resumed, invokeSuspend saves the value, marks label with
 * its top bit, and re-enters getUri with null and this frame.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.data.SlothAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {148, 164}, m = "getUri")
public final class GetUriContinuation extends ContinuationImpl {
    public SlothAction params;
    public Object result;
    public int label;
    public Object stepResult;
    public final LoadCallback provider;

    public GetUriContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.getUri(null, this);
    }
}
