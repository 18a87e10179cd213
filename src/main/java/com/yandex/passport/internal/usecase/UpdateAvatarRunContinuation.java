/*
 * Frame for UpdateAvatarUseCase.run that keeps the ModernAccount and a use-case reference across
 * the pause. invokeSuspend records the outcome, flags the label and calls run again with this
 * frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.ModernAccount;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.UpdateAvatarUseCase", f = "UpdateAvatarUseCase.kt", l = {106}, m = "run-gIAlu-s")
public final class UpdateAvatarRunContinuation extends ContinuationImpl {
   // Never set in this class; the resumed method stores and reads it.
   public ModernAccount account;
   public UpdateAvatarUseCase avatarUseCase;
   public int label;
   public Object result;
   public final UpdateAvatarUseCase this$0;

   public UpdateAvatarRunContinuation(UpdateAvatarUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // The sign bit marks resumption: label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(null, this);
   }
}
