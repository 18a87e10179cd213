package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.push.PushTokenManager;

import javax.inject.Provider;

/**
 * Each get() builds a new ClientTokenDroppingInteractor from the five providers.
 */
public final class TokenCoordinatorFactory implements Provider {
    public final Provider<DatabaseHelper> databaseProvider;
    public final Provider<AccountManagerDatabaseHelper> tokenDaoProvider;
    public final Provider<EventReporter> reporterProvider;
    public final Provider<PushTokenManager> pushTokenProvider;
    public final Provider<AccountsStore> accountsStoreProvider;

    public TokenCoordinatorFactory(Provider<DatabaseHelper> databaseProvider, Provider<AccountManagerDatabaseHelper> tokenDaoProvider, Provider<EventReporter> reporterProvider, Provider<PushTokenManager> pushTokenProvider, Provider<AccountsStore> accountsStoreProvider) {
        this.databaseProvider = databaseProvider;
        this.tokenDaoProvider = tokenDaoProvider;
        this.reporterProvider = reporterProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.accountsStoreProvider = accountsStoreProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Providers are resolved in field order on every call; no instance is cached here.
        return new ClientTokenDroppingInteractor(this.databaseProvider.get(), this.tokenDaoProvider.get(), this.reporterProvider.get(), this.pushTokenProvider.get(), this.accountsStoreProvider.get());
    }
}
