/*
 * Saves the paused state of DisablePhonishUseCase.run and resumes it. invokeSuspend records the
 * incoming outcome, flags the label and calls run again with this frame, returning whatever run
 * returns.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase", f = "DeletePhonishForeverUseCase.kt", l = {25}, m = "run-gIAlu-s")
public final class DeletePhonishForeverRunContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   // The use case this frame resumes. It is fixed at construction.
   public final DisablePhonishUseCase this$0;

   public DeletePhonishForeverRunContinuation(DisablePhonishUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(null, this);
   }
}
