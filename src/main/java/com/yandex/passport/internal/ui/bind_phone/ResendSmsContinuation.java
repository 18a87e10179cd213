/*
 * Holds the paused state of BindPhoneInteractor.resendSms as a Kotlin coroutine continuation; when
 * resumed, invokeSuspend records the outcome and re-enters resendSms with this object so it can
 * carry on from its saved label.
 */
package com.yandex.passport.internal.ui.bind_phone;

import com.yandex.passport.internal.network.exception.NetworkException2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper", f = "BindPhoneHelper.kt", l = {109}, m = "resendSms")
public final class ResendSmsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BindPhoneInteractor helper;

    public ResendSmsContinuation(BindPhoneInteractor bindPhoneHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = bindPhoneHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells resendSms that this continuation is being resumed,
        // so it reuses this object's state instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.helper.resendSms(null, this);
    }
}
