/*
 * Holds the paused state of StartAuthorizationUseCase.startAuthorization: the Environment, the
 * TurboAuthParams2 params and a use-case reference. invokeSuspend stores the outcome, flags the
 * label and calls startAuthorization again with two nulls and this frame, passing its answer
 * upward.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


import com.yandex.passport.internal.Environment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.StartAuthorizationUseCase", f = "StartAuthorizationUseCase.kt", l = {55, 73}, m = "startAuthorization-gIAlu-s")
public final class StartAuthorizationStartContinuation extends ContinuationImpl {
   public Environment environment;
   public int label;
   // Set by the resumed method, not by this class.
   public StartAuthorizationUseCase.TurboAuthParams2 params;
   public Object result;
   public StartAuthorizationUseCase startUseCase;
   public final StartAuthorizationUseCase this$0;

   public StartAuthorizationStartContinuation(StartAuthorizationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Sign bit on: label 1 becomes -2147483647, with the step still in the low bits.
      this.label |= Integer.MIN_VALUE;
      outcome = this.this$0.startAuthorization(null, null, this);
      // Both branches return the same value. The check only tells a pause apart from a finished
      // result, and neither case alters it.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         // Any other value is the completed answer, handed on as it is.
         return outcome;
      }
   }
}
