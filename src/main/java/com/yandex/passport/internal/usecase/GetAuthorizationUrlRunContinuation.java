/*
 * Frame for GetAuthorizationUrlUseCase.run. Across suspensions it keeps the params, a DomikErrors
 * instance, two untyped slots (state and value) and a use-case reference. invokeSuspend records
 * the incoming outcome, flags the label and calls run again with this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.ui.domik.DomikErrors;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase", f = "GetAuthorizationUrlUseCase.kt", l = {41, 93}, m = "run-gIAlu-s")
public final class GetAuthorizationUrlRunContinuation extends ContinuationImpl {
   public DomikErrors errors;
   public int label;
   public GetAuthorizationUrlUseCase.GetAuthorizationUrlParams params;
   public Object result;
   // Untyped holders, set only by the resumed method, for values that must outlive a pause.
   public Object state;
   public final GetAuthorizationUrlUseCase this$0;
   public GetAuthorizationUrlUseCase urlUseCase;
   public Object value;

   public GetAuthorizationUrlRunContinuation(GetAuthorizationUrlUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      // The outcome variable is reused for run's return. That return is either the suspended
      // marker or the final answer, and both go back unchanged.
      outcome = this.this$0.run(null, this);
      return outcome;
   }
}
