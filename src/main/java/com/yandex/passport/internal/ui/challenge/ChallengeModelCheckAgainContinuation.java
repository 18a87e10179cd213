/*
 * Frame for ChallengeModel.checkAgainAndPerformChallengedAction. On resumption, invokeSuspend
 * stores the delivered value, flags the frame and re-enters through resolveState on the
 * ChallengeBase captured at construction.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeModel", f = "ChallengeModel.kt", l = {80, 81}, m = "checkAgainAndPerformChallengedAction")
public final class ChallengeModelCheckAgainContinuation extends ContinuationImpl {
    public ChallengeModelCheckAgainContinuation(ChallengeBase challengeBase, ContinuationImpl continuation) {
        super(continuation);
        this.outer = challengeBase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        ChallengeBase challengeBase = outer;
        return challengeBase.resolveState(this);
    }

    public final ChallengeBase outer;
    // Model reference saved across a suspension, separate from the final outer reference that is
    // set once in the constructor.
    public ChallengeBase model;
    public int state;
    public Object result;
}
