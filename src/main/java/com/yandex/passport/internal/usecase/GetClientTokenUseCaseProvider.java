/*
 * Builds a fresh GetClientTokenUseCase on each get from ten injected providers. The constructor
 * keeps the providers without calling them, so nothing is resolved until get runs. get then calls
 * every provider exactly once, in the order of the use case's constructor parameters, and hands
 * the results over positionally. Because each call returns a new object, any state shared between
 * use case instances comes only from what the providers themselves return.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;

public final class GetClientTokenUseCaseProvider implements javax.inject.Provider {
    /**
     * Every field is final and set only in the constructor, so each provider is fixed for the life
     * of this factory.
     */
    public final javax.inject.Provider<CoroutineComponent> coroutineComponentProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.properties.Properties> propertiesProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.dao.ClientTokenDao> clientTokenDaoProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.database.AccountManagerDatabaseHelper> accountManagerDatabaseHelperProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountsUpdater> accountsUpdaterProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.analytics.EventReporter> eventReporterProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest> getClientTokenByMasterTokenRequestProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.database.DatabaseHelper> databaseHelperProvider;
    /**
     * PushSubscriptionScheduler is requested from its own provider here and also in
     * LogoutUseCaseProvider; the two factories share a scheduler only if the injected providers
     * return the same instance.
     */
    public final javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthReporter> authReporterProvider;

    /**
     * Parameters map one to one onto the fields in declaration order, from provider as the
     * coroutine component to provider10 as the AuthReporter. Each generic type is distinct, so a
     * misplaced argument fails to compile.
     */
    public GetClientTokenUseCaseProvider(javax.inject.Provider<CoroutineComponent> provider,
            javax.inject.Provider<com.yandex.passport.internal.properties.Properties> provider2,
            javax.inject.Provider<com.yandex.passport.internal.dao.ClientTokenDao> provider3,
            javax.inject.Provider<com.yandex.passport.internal.database.AccountManagerDatabaseHelper> provider4,
            javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountsUpdater> provider5,
            javax.inject.Provider<com.yandex.passport.internal.analytics.EventReporter> provider6,
            javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest> provider7,
            javax.inject.Provider<com.yandex.passport.internal.database.DatabaseHelper> provider8,
            javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriptionScheduler> provider9,
            javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthReporter> provider10) {
        this.coroutineComponentProvider = provider;
        this.propertiesProvider = provider2;
        this.clientTokenDaoProvider = provider3;
        this.accountManagerDatabaseHelperProvider = provider4;
        this.accountsUpdaterProvider = provider5;
        this.eventReporterProvider = provider6;
        this.getClientTokenByMasterTokenRequestProvider = provider7;
        this.databaseHelperProvider = provider8;
        this.pushSubscriptionSchedulerProvider = provider9;
        this.authReporterProvider = provider10;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Dependencies are resolved one at a time before construction, so if any provider throws,
        // no use case is built and the later providers are not called.
        CoroutineComponent coroutineComponent = this.coroutineComponentProvider.get();
        com.yandex.passport.internal.properties.Properties properties = this.propertiesProvider.get();
        com.yandex.passport.internal.dao.ClientTokenDao clientTokenDao = this.clientTokenDaoProvider.get();
        com.yandex.passport.internal.database.AccountManagerDatabaseHelper accountManagerDatabaseHelper = this.accountManagerDatabaseHelperProvider.get();
        com.yandex.passport.internal.core.accounts.AccountsUpdater accountsUpdater = this.accountsUpdaterProvider.get();
        com.yandex.passport.internal.analytics.EventReporter eventReporter = this.eventReporterProvider.get();
        com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest getClientTokenByMasterTokenRequest = this.getClientTokenByMasterTokenRequestProvider.get();
        // Two database helpers are resolved separately, AccountManagerDatabaseHelper above and
        // DatabaseHelper here, and the use case receives both.
        com.yandex.passport.internal.database.DatabaseHelper databaseHelper = this.databaseHelperProvider.get();
        com.yandex.passport.internal.push.PushSubscriptionScheduler pushSubscriptionScheduler = this.pushSubscriptionSchedulerProvider.get();
        com.yandex.passport.internal.report.reporters.AuthReporter authReporter = this.authReporterProvider.get();
        // Argument order matches the ten locals above. The return type is Object because this
        // class implements the raw Provider interface.
        return new GetClientTokenUseCase(coroutineComponent, properties, clientTokenDao, accountManagerDatabaseHelper, accountsUpdater, eventReporter, getClientTokenByMasterTokenRequest, databaseHelper, pushSubscriptionScheduler, authReporter);
    }
}
