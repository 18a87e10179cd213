package com.yandex.passport.internal.ui.autologin;

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;

import java.util.concurrent.Callable;

public final class AutoLoginRetryCallable implements Callable {
    public final AutoLoginRetryActivity activity;
    public final PassportProcessGlobalComponent component;

    public AutoLoginRetryCallable(AutoLoginRetryActivity autoLoginRetryActivity, PassportProcessGlobalComponent passportProcessGlobalComponent) {
        this.activity = autoLoginRetryActivity;
        this.component = passportProcessGlobalComponent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AutoLoginRetryActivity autoLoginRetryActivity = this.activity;
        int i = AutoLoginRetryActivity.INIT_TRIGGER;
        // Fails with a null pointer at once if the activity reference is null.
        autoLoginRetryActivity.getClass();
        return new AutoLoginRetryViewModel(this.component.getLoginController(), autoLoginRetryActivity.credentials, autoLoginRetryActivity.isNetworkError, this.component.getEventReporter());
    }
}
