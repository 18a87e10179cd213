/*
 * Reacts to the confirmation code input: a correct code is submitted through the fragment, and the
 * fragment's error is hidden after every entry, correct or not.
 */
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public final class CodeInputListener implements ConfirmationCodeInput.CodeEnteredListener {
  public final BaseDomikFragment2 fragment;

  public CodeInputListener(final BaseDomikFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCodeEntered(final boolean isCodeCorrect) {
    if (isCodeCorrect) {
      fragment.submitCode();
    }
    fragment.hideError();
  }
}
