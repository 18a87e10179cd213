/*
 * Keeps the paused state of StartAuthorizationUseCase.onErrorEvent. That state is the AuthTrack,
 * the EventError and the onError callback it was given. invokeSuspend stores the result, flags the
 * label and calls onErrorEvent again with three null arguments and this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.domik.AuthTrack;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.StartAuthorizationUseCase", f = "StartAuthorizationUseCase.kt", l = {218}, m = "onErrorEvent")
public final class StartAuthorizationOnErrorEventContinuation extends ContinuationImpl {
   public AuthTrack authTrack;
   public EventError eventError;
   public int label;
   // A raw Function2, so its argument and result types are not checked here.
   public Function2 onError;
   public Object result;
   public final StartAuthorizationUseCase this$0;

   public StartAuthorizationOnErrorEventContinuation(StartAuthorizationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      // The three null arguments are not read from this frame here. Only the trailing continuation
      // links the call to the saved state.
      return this.this$0.onErrorEvent(null, null, null, this);
   }
}
