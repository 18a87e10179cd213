/*
 * Holds the paused state of UpdateChildrenInfoUseCase.run, namely the ModernAccount and a use-case
 * reference. invokeSuspend stores the result, sets the label's sign bit and calls run again with
 * this frame, returning its answer.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.ModernAccount;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase", f = "UpdateChildrenInfoUseCase.kt", l = {20}, m = "run-gIAlu-s")
public final class UpdateChildrenInfoRunContinuation extends ContinuationImpl {
   public ModernAccount account;
   // A second reference besides this$0, assigned only by the resumed method.
   public UpdateChildrenInfoUseCase childrenUseCase;
   public int label;
   public Object result;
   public final UpdateChildrenInfoUseCase this$0;

   public UpdateChildrenInfoRunContinuation(UpdateChildrenInfoUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // For example, label 0 becomes Integer.MIN_VALUE, marking the frame as resumed.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(null, this);
   }
}
