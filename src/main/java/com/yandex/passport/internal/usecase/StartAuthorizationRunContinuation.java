/*
 * Frame for StartAuthorizationUseCase.run. It carries the params plus state and value slots
 * through suspensions. Resuming goes through invokeSuspend, which saves the outcome, sets the
 * label's sign bit and calls run with this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.yandex.passport.internal.usecase.StartAuthorizationUseCase",
   f = "StartAuthorizationUseCase.kt",
   l = {47, 235},
   m = "run-gIAlu-s"
)
public final class StartAuthorizationRunContinuation extends ContinuationImpl {
   public int label;
   public StartAuthorizationUseCase.Params params;
   public Object result;
   public Object state;
   public Object value;
   public final StartAuthorizationUseCase this$0;

   public StartAuthorizationRunContinuation(StartAuthorizationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Marks the frame as resumed; label 2, for example, becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      // run's answer is either the suspended marker or the finished value; either one is returned
      // directly.
      outcome = this.this$0.run(null, this);
      return outcome;
   }
}
