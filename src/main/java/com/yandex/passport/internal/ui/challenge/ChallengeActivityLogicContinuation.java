/*
 * Holds the suspended state of ChallengeActivity.logicSuspendImpl so that function can continue
 * after each wait. It keeps the activity it runs for, an activity reference and a Uid saved
 * between steps, the resume label and the value delivered on resumption.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeActivity", f = "ChallengeActivity.kt", l = {49, 51}, m = "logic$suspendImpl")
public final class ChallengeActivityLogicContinuation<R, Component extends ChallengeComponent> extends ContinuationImpl {

    public Uid uid;

    public ChallengeActivityLogicContinuation(ChallengeActivity challengeActivity, ContinuationImpl continuation) {
        super(continuation);
        this.component = challengeActivity;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, while the low bits keep the label of the
        // suspension point to continue from.
        this.state |= Integer.MIN_VALUE;
        return ChallengeActivity.logicSuspendImpl(component, null, this);
    }

    public final ChallengeActivity<R, Component> component;
    public ChallengeActivity activity;
    public int state;
    public Object result;
}
