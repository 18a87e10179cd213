package com.yandex.passport.internal.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.yandex.passport.common.coroutine.ResultBox;

import org.jetbrains.annotations.NotNull;

/**
 * Resume state for the suspend call getDeviceCode. label and returned carry its progress between
 * suspension points.
 */
@DebugMetadata(c = "com.yandex.passport.internal.helper.DeviceAuthorizationHelper", f = "DeviceAuthorizationHelper.kt", l = {41}, m = "getDeviceCode-BWLJW6A")
public final class GetDeviceCodeContinuation extends ContinuationImpl {
    public final DeviceAuthorizationHelper helper;
    public int label;
    public Object returned;

    public GetDeviceCodeContinuation(DeviceAuthorizationHelper deviceAuthorizationHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = deviceAuthorizationHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.returned = obj;
        // Setting the sign bit tells the resumed fetchDeviceCode call that this continuation is
        // being reused, not created anew. The null arguments are not read on that path, since
        // state comes from the continuation.
        this.label |= Integer.MIN_VALUE;
        Object value = this.helper.fetchDeviceCode(null, null, false, this);
        // Suspension is passed through unchanged. Any other value is wrapped so the caller sees a
        // Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.boxResult(value);
    }
}
