/*
 * Returns a new AccountsSaver on each get(), built from the current values of an AccountsUpdater
 * provider, an ImmediateAccountsRetriever provider and an EventReporter provider.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.analytics.EventReporter;

import javax.inject.Provider;

public final class AccountsHandlerFactory implements Provider {
    public final Provider<AccountsUpdater> accountsProvider;

    public final Provider<ImmediateAccountsRetriever> tokenProvider;

    public final Provider<EventReporter> analyticsProvider;

    public AccountsHandlerFactory(Provider<AccountsUpdater> accountsProvider, Provider<ImmediateAccountsRetriever> tokenProvider, Provider<EventReporter> analyticsProvider) {
        this.accountsProvider = accountsProvider;
        this.tokenProvider = tokenProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried again on each call, so the saver gets whatever instances those
        // providers hand out at that moment.
        AccountsUpdater accountsUpdater = accountsProvider.get();
        ImmediateAccountsRetriever accountsRetriever = tokenProvider.get();
        EventReporter eventReporter = analyticsProvider.get();
        return new AccountsSaver(accountsUpdater, accountsRetriever, eventReporter);
    }
}
