/*
 * Keeps the step label and outcome for UpdateAvatarUseCase's resizeImage. It resumes that method
 * through the static access$resizeImage accessor, passing the owner, a null argument and this
 * frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.UpdateAvatarUseCase", f = "UpdateAvatarUseCase.kt", l = {91}, m = "resizeImage")
public final class UpdateAvatarResizeImageContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UpdateAvatarUseCase this$0;

   public UpdateAvatarResizeImageContinuation(UpdateAvatarUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Marks a resumption; for example, label 0 turns into Integer.MIN_VALUE.
      this.label |= Integer.MIN_VALUE;
      return UpdateAvatarUseCase.access$resizeImage(this.this$0, null, this);
   }
}
