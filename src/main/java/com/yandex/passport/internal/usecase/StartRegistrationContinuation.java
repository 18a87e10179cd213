/*
 * Frame for StartRegistrationUseCase.startRegistration. It keeps the params, the language string,
 * an untyped state slot and a use-case reference through its suspensions. invokeSuspend records
 * the result, marks the label as resumed and calls startRegistration again with this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.StartRegistrationUseCase", f = "StartRegistrationUseCase.kt", l = {50, 97, 110}, m = "startRegistration")
public final class StartRegistrationContinuation extends ContinuationImpl {
   // Kept so the language chosen before a pause is still available after it.
   public String language;
   public int label;
   public StartRegistrationUseCase.StartRegistrationParams params;
   public Object result;
   public StartRegistrationUseCase startUseCase;
   public Object state;
   public final StartRegistrationUseCase this$0;

   public StartRegistrationContinuation(StartRegistrationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // For example, label 2 becomes -2147483646 once the sign bit is set.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.startRegistration(null, this);
   }
}
