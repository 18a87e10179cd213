/*
 * Builds a fresh AuthorizationUrlUseCase on each get from five injected providers, resolving them
 * in declaration order and passing the results positionally. The GetAuthorizationUrlUseCase it
 * needs comes from its own provider; UseCaseProvider with kind 0 is one factory in this package
 * that yields that type.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.ui.lang.LocaleProvider;

public final class ScopeUrlUseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider<CoroutineComponent> coroutineComponentProvider;
    public final javax.inject.Provider<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;
    public final javax.inject.Provider<LocaleProvider> localeProviderProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.network.BaseUrlDispatcher> baseUrlDispatcherProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;

    /**
     * Parameter order is coroutine component, GetAuthorizationUrlUseCase, LocaleProvider,
     * BaseUrlDispatcher, ClientTokenDroppingInteractor. All the types differ, so a swap will not
     * compile.
     */
    public ScopeUrlUseCaseProvider(javax.inject.Provider<CoroutineComponent> provider,
            javax.inject.Provider<GetAuthorizationUrlUseCase> provider2,
            javax.inject.Provider<LocaleProvider> provider3,
            javax.inject.Provider<com.yandex.passport.internal.network.BaseUrlDispatcher> provider4,
            javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> provider5) {
        this.coroutineComponentProvider = provider;
        this.getAuthorizationUrlUseCaseProvider = provider2;
        this.localeProviderProvider = provider3;
        this.baseUrlDispatcherProvider = provider4;
        this.clientTokenDroppingInteractorProvider = provider5;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // An exception from any provider stops get before the use case is built and skips the
        // remaining providers.
        CoroutineComponent coroutineComponent = this.coroutineComponentProvider.get();
        GetAuthorizationUrlUseCase getAuthorizationUrlUseCase = this.getAuthorizationUrlUseCaseProvider.get();
        LocaleProvider localeProvider = this.localeProviderProvider.get();
        com.yandex.passport.internal.network.BaseUrlDispatcher baseUrlDispatcher = this.baseUrlDispatcherProvider.get();
        com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor clientTokenDroppingInteractor = this.clientTokenDroppingInteractorProvider.get();
        // The result type is AuthorizationUrlUseCase, not a class named after this provider.
        return new AuthorizationUrlUseCase(coroutineComponent, getAuthorizationUrlUseCase, localeProvider, baseUrlDispatcher, clientTokenDroppingInteractor);
    }
}
