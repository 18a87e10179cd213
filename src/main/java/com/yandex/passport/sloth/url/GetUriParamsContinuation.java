/*
 * Carries LoadCallback.getUriParams through its suspensions, with originalParams and params each
 * holding a SlothAction and builderProvider holding a LoadCallback. On resumption, invokeSuspend
 * stores the delivered value, flags label, and calls getUriParams again with a null argument and
 * itself as continuation.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.data.SlothAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {240, 250, 256, 260, 264, 268, 274, 278}, m = "getUriParams")
public final class GetUriParamsContinuation extends ContinuationImpl {
    public LoadCallback builderProvider;
    public SlothAction originalParams;
    public SlothAction params;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public GetUriParamsContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.getUriParams(null, this);
    }
}
