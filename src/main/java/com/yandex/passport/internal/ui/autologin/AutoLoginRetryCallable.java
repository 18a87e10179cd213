/*
 * Builds an AutoLoginRetryViewModel from the activity's login data and the process-wide Domik
 * services. call reads credentials, properties and isNetworkError from the activity at the moment
 * it runs, so those fields must be set before the factory is invoked. The use cases and the event
 * reporter come from the component given to the constructor.
 */
package com.yandex.passport.internal.ui.autologin;

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.domik.di.DomikProcessServices;
import com.yandex.passport.internal.ui.domik.di.DomikProcessServicesKt;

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
        autoLoginRetryActivity.getClass();
        // Looks up the Domik services once and takes both the start-authorization use case and the
        // login helper from that one object.
        DomikProcessServices services = DomikProcessServicesKt.getDomikServices(this.component);
        return new AutoLoginRetryViewModel(services.getStartAuthorizationUseCase(), services.getDomikLoginHelper(), autoLoginRetryActivity.credentials, autoLoginRetryActivity.properties, autoLoginRetryActivity.isNetworkError, this.component.getEventReporter());
    }
}
