/*
 * Resumes submitResult on the owning repository. The incoming value is saved in result, label gets
 * its sign bit, and submitResult runs again with this continuation as its only other argument.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothUrlProviderImpl", f = "SlothUrlProviderImpl.kt", l = 50, m = "getAuthSdkUrl-gIAlu-s")
public final class GetAuthSdkUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.AccountRepository this$0;

    public GetAuthSdkUrlContinuation(SlothUrlProvider2 slothUrlProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothUrlProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Keeps the low bits that record where to resume and sets the top one, so label 3 turns
        // into 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.submitResult(null, this);
        // The marker is returned as is so suspension reaches the caller; a completed outcome is
        // boxed through ResultBox.boxResult.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}
