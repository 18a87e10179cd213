/*
 * Keeps the suspended state of DeviceAuthorizationHelper.sendAuthToTrack. Beyond label and
 * returned, it has slots named timeout, trackId and tokenFromAccount, which start as null because
 * the constructor sets only helper.
 */
package com.yandex.passport.internal.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.yandex.passport.common.coroutine.ResultBox;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.helper.DeviceAuthorizationHelper", f = "DeviceAuthorizationHelper.kt", l = {78}, m = "sendAuthToTrack-yxL6bBk")
public final class SendAuthToTrackContinuation extends ContinuationImpl {
    public final DeviceAuthorizationHelper helper;
    public int label;
    public Object returned;
    public DeviceAuthorizationHelper timeout;
    public String trackId;
    public Uid tokenFromAccount;

    public SendAuthToTrackContinuation(DeviceAuthorizationHelper deviceAuthorizationHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = deviceAuthorizationHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.returned = obj;
        // The sign bit signals resumption under the Kotlin coroutine convention. sendAuthToTrack
        // is then re-entered with four null arguments and this continuation, and any result other
        // than COROUTINE_SUSPENDED is boxed by ResultBox.boxResult.
        this.label |= Integer.MIN_VALUE;
        Object value = this.helper.sendAuthToTrack(null, null, null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.boxResult(value);
    }
}
