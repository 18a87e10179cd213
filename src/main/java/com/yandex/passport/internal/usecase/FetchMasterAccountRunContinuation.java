/*
 * Frame for FetchMasterAccountUseCase's suspended fetch. Besides the label and outcome, it keeps
 * the params and a use-case reference alive across the suspension. It resumes by calling the
 * static fetchMasterAccount$suspendImpl with the owner and itself.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.FetchMasterAccountUseCase", f = "FetchMasterAccountUseCase.kt", l = {46}, m = "run-gIAlu-s$suspendImpl")
public final class FetchMasterAccountRunContinuation extends ContinuationImpl {
   // A second use-case slot next to this$0. It is never written here, so it is left for the
   // resumed method to fill.
   public FetchMasterAccountUseCase fetchUseCase;
   public int label;
   public FetchMasterAccountUseCase.Params params;
   public Object result;
   public final FetchMasterAccountUseCase this$0;

   public FetchMasterAccountRunContinuation(FetchMasterAccountUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // The sign bit flags a resumption; label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return FetchMasterAccountUseCase.fetchMasterAccount$suspendImpl(this.this$0, null, this);
   }
}
