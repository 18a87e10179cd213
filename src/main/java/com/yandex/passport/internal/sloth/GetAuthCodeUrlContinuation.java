/*
 * Resume frame for fetchAccountToken on its owning account repository. On each resume it records
 * the incoming value, flags label, and calls fetchAccountToken again, passing itself as the
 * continuation argument.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothUrlProviderImpl", f = "SlothUrlProviderImpl.kt", l = 43, m = "getAuthCodeUrl-_oYAe30")
public final class GetAuthCodeUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.AccountRepository this$0;

    public GetAuthCodeUrlContinuation(SlothUrlProvider2 slothUrlProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothUrlProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // OR-ing in Integer.MIN_VALUE changes only the top bit: label 2 becomes 0x80000002, and
        // the resume point in the low bits is kept.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchAccountToken(null, null, this);
        // Suspension is passed up as the bare marker; a finished outcome is handed to
        // ResultBox.boxResult instead.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}
