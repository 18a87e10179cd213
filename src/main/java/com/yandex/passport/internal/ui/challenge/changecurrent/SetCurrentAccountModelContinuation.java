/*
 * Frame for SetCurrentAccountModel.performChallengedAction. After a suspension, invokeSuspend
 * records the delivered value, flags the frame as resumed and continues through loadChallenge on
 * the SetCurrentAccountChallenge given to the constructor.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModel", f = "SetCurrentAccountModel.kt", l = 28, m = "performChallengedAction")
public final class SetCurrentAccountModelContinuation extends ContinuationImpl {
    public SetCurrentAccountModelContinuation(SetCurrentAccountChallenge setCurrentAccountChallenge, ContinuationImpl continuation) {
        super(continuation);
        this.outer = setCurrentAccountChallenge;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        SetCurrentAccountChallenge setCurrentAccountChallenge = this.outer;
        return setCurrentAccountChallenge.loadChallenge(this);
    }

    public final SetCurrentAccountChallenge outer;
    /**
     * Second reference kept across the suspension, distinct from outer, which is fixed at
     * construction.
     */
    public SetCurrentAccountChallenge model;
    public int state;
    public Object result;
}
