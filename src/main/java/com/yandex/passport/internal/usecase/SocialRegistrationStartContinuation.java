/*
 * Resumes a suspended start call on SocialRegistrationCompleteUseCase. It keeps intermediate
 * values across its suspension points in L$0 to L$3, among them a SocialRegistrationTrack and a
 * String, with label and result for the resume point and the delivered value.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase", f = "SocialRegistrationStartUseCase.kt", l = {57, 71, 95, 115}, m = "start-gIAlu-s")
public final class SocialRegistrationStartContinuation extends ContinuationImpl {

    public final SocialRegistrationCompleteUseCase useCase;
    public Object L$0;
    public SocialRegistrationTrack L$1;
    public Object L$2;
    public String L$3;
    public Object result;
    public int label;

    public SocialRegistrationStartContinuation(SocialRegistrationCompleteUseCase socialRegistrationStartUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = socialRegistrationStartUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        Object objStart = this.useCase.start(null, this);
        // A suspension marker passes through unchanged, so the caller suspends as well. A
        // completed value is wrapped with ResultBox.boxResult before being returned to the
        // resumer.
        return objStart == CoroutineSingletons.COROUTINE_SUSPENDED ? objStart : ResultBox.boxResult(objStart);
    }
}
