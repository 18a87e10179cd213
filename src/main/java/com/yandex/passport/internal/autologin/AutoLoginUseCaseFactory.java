/*
 * Builds an AutoLoginUseCase for dependency injection. Eight providers are captured at
 * construction, and each get() call pulls one value from every provider and passes them, in a
 * fixed order, to the AutoLoginUseCase constructor. Nothing is cached in this class, so whether
 * two get() calls share dependencies depends only on what the supplied providers return.
 */
package com.yandex.passport.internal.autologin;

import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.badges.LoadBadgesUseCase;
import com.yandex.passport.internal.badges.GetFilteredBadgesUseCase;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.core.tokens.ClientTokenFetcher;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.reporters.ModeErrorReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;

public final class AutoLoginUseCaseFactory implements Provider {
    public final Provider<CoroutineComponent> coroutineComponentProvider;
    public final Provider<ClientTokenFetcher> clientTokenFetcherProvider;
    public final Provider<PreferenceStorage> preferenceStorageProvider;
    public final Provider<Properties> propertiesProvider;
    public final Provider<ModeErrorReporter> modeErrorReporterProvider;
    public final Provider<BootstrappedAccountsRetriever> bootstrappedAccountsRetrieverProvider;
    /**
     * Supplies the LoadBadgesUseCase that becomes the seventh constructor argument, whatever the
     * field name says.
     */
    public final Provider<LoadBadgesUseCase> getAllowedBadgesUseCaseProvider;
    public final Provider<GetFilteredBadgesUseCase> getFilteredBadgesUseCaseProvider;

    /**
     * Providers are stored without checks; a null provider only fails later, with a
     * NullPointerException when get() dereferences it.
     */
    public AutoLoginUseCaseFactory(Provider<CoroutineComponent> provider, Provider<ClientTokenFetcher> provider2, Provider<PreferenceStorage> provider3,
            Provider<Properties> provider4, Provider<ModeErrorReporter> provider5, Provider<BootstrappedAccountsRetriever> provider6,
            Provider<LoadBadgesUseCase> provider7, Provider<GetFilteredBadgesUseCase> provider8) {
        this.coroutineComponentProvider = provider;
        this.clientTokenFetcherProvider = provider2;
        this.preferenceStorageProvider = provider3;
        this.propertiesProvider = provider4;
        this.modeErrorReporterProvider = provider5;
        this.bootstrappedAccountsRetrieverProvider = provider6;
        this.getAllowedBadgesUseCaseProvider = provider7;
        this.getFilteredBadgesUseCaseProvider = provider8;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Every provider is queried once per call, in field order, before construction; if any
        // provider throws, the call aborts and no use case is built.
        CoroutineComponent coroutineComponent = this.coroutineComponentProvider.get();
        ClientTokenFetcher clientTokenFetcher = this.clientTokenFetcherProvider.get();
        PreferenceStorage preferenceStorage = this.preferenceStorageProvider.get();
        Properties properties = this.propertiesProvider.get();
        ModeErrorReporter modeErrorReporter = this.modeErrorReporterProvider.get();
        BootstrappedAccountsRetriever bootstrappedAccountsRetriever = this.bootstrappedAccountsRetrieverProvider.get();
        LoadBadgesUseCase getAllowedBadgesUseCase = this.getAllowedBadgesUseCaseProvider.get();
        GetFilteredBadgesUseCase getFilteredBadgesUseCase = this.getFilteredBadgesUseCaseProvider.get();
        // Returned as Object because Provider is implemented as a raw type, so callers must cast
        // the result to AutoLoginUseCase.
        return new AutoLoginUseCase(coroutineComponent, clientTokenFetcher, preferenceStorage, properties, modeErrorReporter,
                bootstrappedAccountsRetriever, getAllowedBadgesUseCase, getFilteredBadgesUseCase);
    }
}
