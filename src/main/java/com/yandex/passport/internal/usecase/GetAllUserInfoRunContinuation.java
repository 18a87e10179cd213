/*
 * Holds the state of GetAllUserInfoUseCase's suspended run, keeping its params and a use-case
 * reference across the pause. invokeSuspend stores the result, marks the label and re-enters the
 * static run$suspendImpl with the owner and this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetAllUserInfoUseCase", f = "GetAllUserInfoUseCase.kt", l = {46}, m = "run-gIAlu-s$suspendImpl")
public final class GetAllUserInfoRunContinuation extends ContinuationImpl {
   public int label;
   public GetAllUserInfoUseCase.Params params;
   public Object result;
   public final GetAllUserInfoUseCase this$0;
   // Not assigned in this class; only the resumed method sets and reads it.
   public GetAllUserInfoUseCase userInfoUseCase;

   public GetAllUserInfoRunContinuation(GetAllUserInfoUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return GetAllUserInfoUseCase.run$suspendImpl(this.this$0, null, this);
   }
}
