/*
 * Holds the state of DeleteAccountUseCase's suspended run. That state is the step label, the
 * latest outcome and the MasterAccount being removed. invokeSuspend resumes the work by calling
 * doExecute with this frame once a result is delivered.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.account.MasterAccount;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.DeleteAccountUseCase", f = "DeleteAccountUseCase.kt", l = {63}, m = "run-gIAlu-s")
public final class DeleteAccountRunContinuation extends ContinuationImpl {
   public int label;
   // Stored here so the account is still available after the suspension. It is never set in this
   // class.
   public MasterAccount masterAccount;
   public Object result;
   public final DeleteAccountUseCase this$0;

   public DeleteAccountRunContinuation(DeleteAccountUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // OR-ing in the sign bit marks the frame as resumed. For example, label 0 becomes
      // Integer.MIN_VALUE.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.doExecute(null, this);
   }
}
