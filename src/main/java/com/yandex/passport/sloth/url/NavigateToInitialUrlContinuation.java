/*
 * Resumption frame for LoadCallback.navigateToInitialUrl, which suspends more than once. The
 * SlothAction and two LoadCallback references, firstProvider and secondProvider, are kept here.
 * invokeSuspend saves the value it was resumed with, sets the sign bit of label, and re-enters
 * navigateToInitialUrl with null and this object.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.data.SlothAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.sloth.url.SlothInitialUrlProvider", f = "SlothInitialUrlProvider.kt", l = {52, 53, 54, 55}, m = "navigateToInitialUrl")
public final class NavigateToInitialUrlContinuation extends ContinuationImpl {
    public LoadCallback firstProvider;
    public SlothAction params;
    public LoadCallback secondProvider;
    public Object result;
    public int label;
    public final LoadCallback provider;

    public NavigateToInitialUrlContinuation(LoadCallback loadCallback, ContinuationImpl continuation) {
        super(continuation);
        this.provider = loadCallback;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.navigateToInitialUrl(null, this);
    }
}
