/*
 * Keeps the progress of ChallengeHelper.getActualChallengeState across a suspension. It holds the
 * helper to resume on, a saved helper reference and the Uid being checked, along with the resume
 * label and the value delivered on resumption.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeHelper", f = "ChallengeHelper.kt", l = 70, m = "getActualChallengeState")
public final class ChallengeHelperActualStateContinuation extends ContinuationImpl {
    public ChallengeHelperActualStateContinuation(ChallengeHelper challengeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = challengeHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The Uid argument is null here; this frame, passed as the continuation, carries the saved
        // values back into the resumed call.
        return helper.getActualChallengeState(null, this);
    }

    public final ChallengeHelper helper;
    public ChallengeHelper savedHelper;
    public Uid uid;
    public int state;
    public Object result;
}
