/*
 * Keeps the paused state of CountrySuggestionUseCase's run so it can be resumed. When a result
 * arrives, invokeSuspend stores it, flags the label and calls the static run$suspendImpl again
 * with the owner and this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.CountrySuggestionUseCase", f = "CountrySuggestionUseCase.kt", l = {29}, m = "run-gIAlu-s$suspendImpl")
public final class CountrySuggestionRunContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final CountrySuggestionUseCase this$0;

   public CountrySuggestionRunContinuation(CountrySuggestionUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Sets the sign bit to mark a resumption, so label 1 becomes -2147483647 while its low bits
      // keep the step.
      this.label |= Integer.MIN_VALUE;
      return CountrySuggestionUseCase.run$suspendImpl(this.this$0, null, this);
   }
}
