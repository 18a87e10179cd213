/*
 * Updates the retry screen each time the observed network-error flag changes. It also records the
 * flag on the activity, where AutoLoginRetryCallable later reads it when building the view model.
 */
package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.Observer;

import com.yandex.passport.R;

public final class AutoLoginRetryObserver implements Observer {
    public final AutoLoginRetryActivity activity;

    public AutoLoginRetryObserver(AutoLoginRetryActivity autoLoginRetryActivity) {
        this.activity = autoLoginRetryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is unboxed directly, so it must be a non-null Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AutoLoginRetryActivity autoLoginRetryActivity = this.activity;
        autoLoginRetryActivity.isNetworkError = booleanValue;
        // A value of true shows the network retry text. A value of false shows a login error
        // message with the saved login inserted into the formatted string.
        if (booleanValue) {
            autoLoginRetryActivity.retryButton.setText(R.string.passport_smartlock_autologin_retry_button);
            autoLoginRetryActivity.errorText.setText(R.string.passport_error_network);
        } else {
            autoLoginRetryActivity.retryButton.setText(R.string.passport_smartlock_autologin_login_error_button);
            autoLoginRetryActivity.errorText.setText(autoLoginRetryActivity.getString(R.string.passport_smartlock_autologin_login_error_text, autoLoginRetryActivity.credentials.getLogin()));
        }
    }
}
