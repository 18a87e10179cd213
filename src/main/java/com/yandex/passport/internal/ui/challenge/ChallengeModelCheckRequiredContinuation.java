/*
 * Frame for ChallengeModel.checkIfChallengeRequired. Each resumption stores the delivered value,
 * flags the frame and re-enters through emitState on the ChallengeBase captured at construction.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeModel", f = "ChallengeModel.kt", l = {106, 42, 113, 52, 115, 53}, m = "checkIfChallengeRequired")
public final class ChallengeModelCheckRequiredContinuation extends ContinuationImpl {
    public ChallengeModelCheckRequiredContinuation(ChallengeBase challengeBase, ContinuationImpl continuation) {
        super(continuation);
        this.outer = challengeBase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        ChallengeBase challengeBase = outer;
        return challengeBase.emitState(this);
    }

    public final ChallengeBase outer;
    // Model reference saved across a suspension, kept apart from outer, which never changes after
    // construction.
    public ChallengeBase model;
    public int state;
    public Object result;
}
