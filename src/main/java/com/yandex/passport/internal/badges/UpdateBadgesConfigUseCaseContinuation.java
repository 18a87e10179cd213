/*
 * Continuation for RefreshBadgesUseCase.execute. It saves the use case and an Environment across
 * suspensions and re-enters execute with a null argument once resumed.
 */
package com.yandex.passport.internal.badges;

import com.yandex.passport.internal.Environment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase", f = "UpdateBadgesConfigUseCase.kt", l = {20, 22, 25}, m = "run")
public final class UpdateBadgesConfigUseCaseContinuation extends ContinuationImpl {
    public RefreshBadgesUseCase updateBadgesConfigUseCase;
    // The saved Environment, which stands in for the null argument passed on re-entry.
    public Environment environment;
    public Object result;
    public int label;
    public final RefreshBadgesUseCase useCase;

    public UpdateBadgesConfigUseCaseContinuation(RefreshBadgesUseCase updateBadgesConfigUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = updateBadgesConfigUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the resumption flag so execute reuses this object instead of wrapping it.
        return this.useCase.execute(null, this);
    }
}
