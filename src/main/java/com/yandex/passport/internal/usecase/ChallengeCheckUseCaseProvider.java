/*
 * Supplies a new ChallengeCheckUseCase on each get by pulling one instance from each of six
 * injected providers. The constructor takes its providers in an order different from the field
 * declarations, so the wiring follows the positional parameters, not field order. get then passes
 * the values to ChallengeCheckUseCase in this order: coroutine component, ExternalScoreRequest,
 * BaseUrlDispatcher, BootstrappedAccountsRetriever, GetClientTokenUseCase, CommonConfig.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;

public final class ChallengeCheckUseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider<com.yandex.passport.common.common.CommonConfig> commonProvider;
    public final javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineComponent> coroutineDispatchers;
    public final javax.inject.Provider<com.yandex.passport.internal.network.BaseUrlDispatcher> clientProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.ExternalScoreRequest> requestsProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever> clientTokenUseCaseBaseProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.usecase.GetClientTokenUseCase> helperProvider;

    /**
     * Each parameter has a distinct generic type, so passing providers in the wrong order fails to
     * compile rather than miswiring a dependency.
     */
    public ChallengeCheckUseCaseProvider(javax.inject.Provider<CoroutineComponent> provider, javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.ExternalScoreRequest> provider2, javax.inject.Provider<com.yandex.passport.internal.network.BaseUrlDispatcher> provider3, javax.inject.Provider<com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever> provider3B, javax.inject.Provider<com.yandex.passport.internal.usecase.GetClientTokenUseCase> provider4, javax.inject.Provider<com.yandex.passport.common.common.CommonConfig> provider6) {
        this.coroutineDispatchers = provider;
        this.requestsProvider = provider2;
        this.clientProvider = provider3;
        this.clientTokenUseCaseBaseProvider = provider3B;
        this.helperProvider = provider4;
        this.commonProvider = provider6;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // No instance is cached here, so every get builds a new use case; whether its six
        // dependencies are shared depends on what each provider returns.
        return new ChallengeCheckUseCase(this.coroutineDispatchers.get(), this.requestsProvider.get(), this.clientProvider.get(), this.clientTokenUseCaseBaseProvider.get(), this.helperProvider.get(), this.commonProvider.get());
    }

}
