/*
 * Resumes requestSessionCookie on its owner and turns the completed text into a Uuid. Suspension
 * passes straight through, and a null result stays null.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.value.Uuid;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl", f = "SlothWebParamsProviderImpl.kt", l = 21, m = "getUuid-iY7QQdA")
public final class GetUuidContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SlothAnalyticsProvider this$0;

    public GetUuidContinuation(SlothAnalyticsProvider slothWebParamsProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothWebParamsProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Keeps the resume point in the low bits while setting the top bit.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.requestSessionCookie(this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A completed outcome must be a String or null; any other type makes this cast throw
        // ClassCastException.
        String uuid = (String) outcome;
        // Non-null text such as "a1" is returned as new Uuid("a1"), while null is returned as
        // plain null, not as a Uuid.
        if (uuid != null) {
            return new Uuid(uuid);
        }
        return null;
    }
}
