/*
 * Applies a phone confirmation response to the fragment. Only code-based results are used: they
 * update the stored arguments, the resend timer and the expected code length. Any other result
 * type is ignored.
 */
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.internal.network.response.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.util.ResultCallback;
import com.yandex.passport.internal.ui.util.SmsResendButtonController;

public final class PhoneConfirmationListener implements ResultCallback {
  public final BaseDomikFragment2 fragment;

  public PhoneConfirmationListener(final BaseDomikFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult(final Object result) {
    final PhoneConfirmationResult phoneConfirmationResult = (PhoneConfirmationResult) result;
    final BaseDomikFragment2 fragment = this.fragment;
    if (phoneConfirmationResult instanceof PhoneConfirmationResult.CodePhoneConfirmationResult) {
      final PhoneConfirmationResult.CodePhoneConfirmationResult codeResult = (PhoneConfirmationResult.CodePhoneConfirmationResult) phoneConfirmationResult;
      // Storing the result in the fragment's arguments keeps the latest code result with the
      // fragment, so it survives the fragment being recreated.
      fragment.requireArguments().putParcelable("phone_confirmation_result", codeResult);
      final SmsResendButtonController resendController = fragment.resendController;
      // The timer is set before the text is refreshed, so the resend button shows the new timeout
      // at once.
      resendController.setTimestamp(codeResult.getTimeout());
      resendController.refreshText();
      fragment.codeInput.setCodeLength(codeResult.getCodeLength());
    }
  }
}
