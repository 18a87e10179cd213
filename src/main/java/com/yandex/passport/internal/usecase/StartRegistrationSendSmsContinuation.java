/*
 * Holds the paused state of StartRegistrationUseCase.sendSms. The saved inputs are the phone, the
 * track id, the language, a CodeDeliveryType and the registration params. invokeSuspend stores the
 * result, flags the label and calls sendSms again with this frame.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.entities.CodeDeliveryType;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.StartRegistrationUseCase", f = "StartRegistrationUseCase.kt", l = {138}, m = "sendSms")
public final class StartRegistrationSendSmsContinuation extends ContinuationImpl {
   // Never written here, like the other saved inputs. The resumed method fills and reads them.
   public CodeDeliveryType codeDeliveryType;
   public int label;
   public String language;
   public StartRegistrationUseCase.StartRegistrationParams params;
   public String phone;
   public Object result;
   public String trackId;
   public final StartRegistrationUseCase this$0;

   public StartRegistrationSendSmsContinuation(StartRegistrationUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      this.result = outcome;
      // Setting the sign bit marks the frame as resumed; label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      // The five null arguments are placeholders; on resume sendSms reads the saved fields from
      // this frame.
      return this.this$0.sendSms(null, null, null, null, null, this);
   }
}
