/*
 * Frame for FetchSuggestedLanguageUseCase's suspended fetch, keeping its params and a use-case
 * reference across the pause. invokeSuspend saves the result, flags the label and re-enters the
 * static fetchSuggestedLanguage$suspendImpl with the owner and this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.SuggestedLanguageUseCase", f = "SuggestedLanguageUseCase.kt", l = {32}, m = "run-gIAlu-s$suspendImpl")
public final class SuggestedLanguageRunContinuation extends ContinuationImpl {
   // A use-case slot distinct from this$0, assigned only by the resumed method.
   public FetchSuggestedLanguageUseCase fetchUseCase;
   public int label;
   public FetchSuggestedLanguageUseCase.Params params;
   public Object result;
   public final FetchSuggestedLanguageUseCase this$0;

   public SuggestedLanguageRunContinuation(FetchSuggestedLanguageUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Label 1 becomes -2147483647 with the sign bit set.
      this.label |= Integer.MIN_VALUE;
      return FetchSuggestedLanguageUseCase.fetchSuggestedLanguage$suspendImpl(this.this$0, null, this);
   }
}
