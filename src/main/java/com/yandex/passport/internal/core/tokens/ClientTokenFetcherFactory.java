package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.client.ClientChooser;

import javax.inject.Provider;

/**
 * Builds a new ClientTokenFetcher on each get().
 */
public final class ClientTokenFetcherFactory implements Provider {
    public final Provider<DatabaseHelper> databaseProvider;
    public final Provider<AccountManagerDatabaseHelper> tokenDaoProvider;
    public final Provider<ClientChooser> clientApiProvider;
    public final Provider<AccountsUpdater> accountsUpdaterProvider;
    public final Provider<EventReporter> reporterProvider;

    public ClientTokenFetcherFactory(Provider<DatabaseHelper> databaseProvider, Provider<AccountManagerDatabaseHelper> tokenDaoProvider, Provider<ClientChooser> clientApiProvider, Provider<AccountsUpdater> accountsUpdaterProvider, Provider<EventReporter> reporterProvider) {
        this.databaseProvider = databaseProvider;
        this.tokenDaoProvider = tokenDaoProvider;
        this.clientApiProvider = clientApiProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        DatabaseHelper database = this.databaseProvider.get();
        // The value is obtained but discarded; the fetcher takes only database, clientApi and
        // accountsUpdater.
        this.tokenDaoProvider.get();
        ClientChooser clientApi = this.clientApiProvider.get();
        AccountsUpdater accountsUpdater = this.accountsUpdaterProvider.get();
        // The reporter is also obtained and dropped, so any side effects of creating it still
        // happen on each call.
        this.reporterProvider.get();
        return new ClientTokenFetcher(database, clientApi, accountsUpdater);
    }
}
