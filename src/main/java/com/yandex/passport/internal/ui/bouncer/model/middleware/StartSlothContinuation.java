/*
 * Keeps the suspended state of StartSlothMiddleware.actuallyStartSloth as a Kotlin
 * ContinuationImpl. Its fields carry the middleware, the SlothParams and the SlothBinding across
 * the pause. invokeSuspend stores the resumed value and re-enters the method with this object.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.sloth.data.SlothParams;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddleware", f = "StartSlothMiddleware.kt", l = {47}, m = "actuallyStartSloth")
public final class StartSlothContinuation extends ContinuationImpl {
    public StartSlothMiddleware stateHolder;
    public SlothParams params;
    public com.yandex.passport.sloth.SlothBinding sloth;
    public Object result;
    public int label;
    // The fixed receiver for re-entry, set once at construction and separate from the mutable
    // stateHolder slot.
    public final StartSlothMiddleware middleware;

    public StartSlothContinuation(StartSlothMiddleware middleware, ContinuationImpl completion) {
        super(completion);
        this.middleware = middleware;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks the call as a resumption so actuallyStartSloth continues from the saved label
        label |= Integer.MIN_VALUE;
        return middleware.actuallyStartSloth(null, this);
    }
}
