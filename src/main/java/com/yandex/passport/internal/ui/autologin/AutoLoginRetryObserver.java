package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.Observer;

import com.yandex.passport.PassportResources;

public final class AutoLoginRetryObserver implements Observer {
    public final AutoLoginRetryActivity activity;

    public AutoLoginRetryObserver(AutoLoginRetryActivity autoLoginRetryActivity) {
        this.activity = autoLoginRetryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void a(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AutoLoginRetryActivity autoLoginRetryActivity = this.activity;
        // Stored on the activity so a recreated view model starts with the same error kind.
        autoLoginRetryActivity.isNetworkError = booleanValue;
        if (booleanValue) {
            autoLoginRetryActivity.retryButton.setText(PassportResources.string.passport_smartlock_autologin_retry_button);
            autoLoginRetryActivity.errorText.setText(PassportResources.string.passport_error_network);
        } else {
            autoLoginRetryActivity.retryButton.setText(PassportResources.string.passport_smartlock_autologin_login_error_button);
            autoLoginRetryActivity.errorText.setText(autoLoginRetryActivity.getString(PassportResources.string.passport_smartlock_autologin_login_error_text, autoLoginRetryActivity.credentials.login));
        }
    }
}
