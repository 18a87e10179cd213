/*
 * Resumption state for the static LoadBadgesUseCase.run$suspendImpl. It saves the use case across
 * suspensions and re-enters the static implementation with the use case as an explicit argument.
 */
package com.yandex.passport.internal.badges;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.badges.GetAllowedBadgesUseCase", f = "GetAllowedBadgesUseCase.kt", l = {20, 25}, m = "run$suspendImpl")
public final class GetAllowedBadgesUseCaseContinuation extends ContinuationImpl {
    // Slot for the use case saved across a suspension, separate from useCase, which is the target
    // of re-entry.
    public LoadBadgesUseCase getAllowedBadgesUseCase;
    public Object result;
    public int label;
    public final LoadBadgesUseCase useCase;

    public GetAllowedBadgesUseCaseContinuation(LoadBadgesUseCase getAllowedBadgesUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = getAllowedBadgesUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the resumption flag first so the static implementation can reuse this object.
        return LoadBadgesUseCase.run$suspendImpl(this.useCase, this);
    }
}
