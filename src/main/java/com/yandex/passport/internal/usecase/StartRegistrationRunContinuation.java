/*
 * Keeps only the step label and the latest outcome for StartRegistrationUseCase.run. On
 * resumption, invokeSuspend stores the outcome, sets the label's sign bit and calls run again with
 * this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.StartRegistrationUseCase", f = "StartRegistrationUseCase.kt", l = {35}, m = "run")
public final class StartRegistrationRunContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final StartRegistrationUseCase this$0;

   public StartRegistrationRunContinuation(StartRegistrationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Flags a resumption; label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(null, this);
   }
}
