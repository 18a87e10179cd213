/*
 * Builds a new SortAccountsMiddleware on each get, feeding it the BouncerAccountsUseCase obtained
 * from the wrapped provider. If that provider yields another type, the cast throws
 * ClassCastException.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.BouncerAccountsUseCase;

import javax.inject.Provider;

public final class SortAccountsMiddlewareProvider implements Provider {
    public final com.yandex.passport.internal.analytics.SwitchingProvider analytics;

    public SortAccountsMiddlewareProvider(com.yandex.passport.internal.analytics.SwitchingProvider analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object get() {
        BouncerAccountsUseCase accountsUseCase = (BouncerAccountsUseCase) analytics.get();
        return new SortAccountsMiddleware(accountsUseCase);
    }
}
