/*
 * Continuation for SlothUi's suspending performBind. When the coroutine resumes, invokeSuspend
 * saves the result, marks this object as a resumption, and calls performBind again with itself, so
 * the method picks up from its saved label instead of starting over.
 */
package com.yandex.passport.sloth.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.passport.sloth.ui.SlothSlab", f = "SlothSlab.kt", l = {106}, m = "performBind")
public final class PerformBindContinuation extends ContinuationImpl {
    // Slots where performBind's coroutine state machine can keep its own values while suspended;
    // nothing shown here reads them.
    public SlothUi outer;
    public SlothSlabBridge bridge;
    public Object result;
    public int label;
    // The slab whose performBind is resumed by this continuation.
    public final SlothUi slab;

    public PerformBindContinuation(SlothUi slab, ContinuationImpl continuation) {
        super(continuation);
        this.slab = slab;
    }

    @Override
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    Object $result) {
        this.result = $result;
        // Setting the sign bit of label tells performBind that this call is a resume, so it reuses
        // this continuation rather than wrapping it in a new one.
        this.label |= java.lang.Integer.MIN_VALUE;
        // The first argument is null because on resumption performBind works from the state saved
        // in this continuation, not from a fresh argument.
        return this.slab.performBind(null, this);
    }
}
