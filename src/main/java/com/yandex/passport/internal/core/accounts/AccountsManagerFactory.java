/*
 * Creates an ImmediateAccountsRetriever from six typed providers: the account manager helper, the
 * database, an AccountsBackuper, a CorruptedAccountRepairer, the event reporter and a system time
 * source. get() resolves all six eagerly, in constructor order, and returns a fresh retriever as a
 * raw Object each time. The field names do not describe what the fields hold: refresherProvider
 * yields the AccountsBackuper and settingsProvider the CorruptedAccountRepairer, as their generic
 * types show.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;

import javax.inject.Provider;

public final class AccountsManagerFactory implements Provider {
    public final Provider<AndroidAccountManagerHelper> configProvider;

    public final Provider<DatabaseHelper> databaseProvider;

    public final Provider<AccountsBackuper> refresherProvider;

    public final Provider<CorruptedAccountRepairer> settingsProvider;

    public final Provider<EventReporter> analyticsProvider;

    public final Provider<SystemTimeProvider> commonProvider;

    public AccountsManagerFactory(Provider<AndroidAccountManagerHelper> configProvider, Provider<DatabaseHelper> databaseProvider,
                                  Provider<AccountsBackuper> refresherProvider, Provider<CorruptedAccountRepairer> settingsProvider,
                                  Provider<EventReporter> analyticsProvider, Provider<SystemTimeProvider> commonProvider) {
        this.configProvider = configProvider;
        this.databaseProvider = databaseProvider;
        this.refresherProvider = refresherProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public final Object get() {
        // Each provider has a distinct generic type, so passing the arguments in the wrong order
        // fails at compile time, unlike the raw switch-based factories in this package.
        return new ImmediateAccountsRetriever(
                this.configProvider.get(),
                this.databaseProvider.get(),
                this.refresherProvider.get(),
                this.settingsProvider.get(),
                this.analyticsProvider.get(),
                this.commonProvider.get());
    }
}
