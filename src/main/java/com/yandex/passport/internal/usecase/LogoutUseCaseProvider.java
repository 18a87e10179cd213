/*
 * Creates a new LogoutUseCase on every get from eight injected providers. The constructor only
 * stores the providers. get resolves each one once, first the seven held in locals and last
 * SaveAccountsPreferenceUseCase inline in the constructor call, and passes them positionally.
 * Because nothing is cached, two calls to get give two use cases that share dependencies only
 * where a provider returns a shared object.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;

public final class LogoutUseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider<CoroutineComponent> coroutineComponentProvider;
    public final javax.inject.Provider<BootstrappedAccountsRetriever> bootstrappedAccountsRetrieverProvider;
    /**
     * Supplies the ClientTokenDroppingInteractor; ScopeUrlUseCaseProvider injects the same type
     * through its own provider.
     */
    public final javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountResolver> currentAccountResolverProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriber> pushSubscriberProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.analytics.EventReporter> eventReporterProvider;
    public final javax.inject.Provider<SaveAccountsPreferenceUseCase> saveAccountsPreferenceUseCaseProvider;

    /**
     * Parameter order equals field order, from provider for the coroutine component through
     * provider8 for SaveAccountsPreferenceUseCase. All eight generic types differ, so swapped
     * arguments are rejected at compile time.
     */
    public LogoutUseCaseProvider(javax.inject.Provider<CoroutineComponent> provider,
            javax.inject.Provider<BootstrappedAccountsRetriever> provider2,
            javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> provider3,
            javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountResolver> provider4,
            javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriber> provider5,
            javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriptionScheduler> provider6,
            javax.inject.Provider<com.yandex.passport.internal.analytics.EventReporter> provider7,
            javax.inject.Provider<SaveAccountsPreferenceUseCase> provider8) {
        this.coroutineComponentProvider = provider;
        this.bootstrappedAccountsRetrieverProvider = provider2;
        this.clientTokenDroppingInteractorProvider = provider3;
        this.currentAccountResolverProvider = provider4;
        this.pushSubscriberProvider = provider5;
        this.pushSubscriptionSchedulerProvider = provider6;
        this.eventReporterProvider = provider7;
        this.saveAccountsPreferenceUseCaseProvider = provider8;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // If any provider throws, get stops there, later providers are not consulted and no
        // LogoutUseCase is created.
        CoroutineComponent coroutineComponent = this.coroutineComponentProvider.get();
        BootstrappedAccountsRetriever bootstrappedAccountsRetriever = this.bootstrappedAccountsRetrieverProvider.get();
        com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor clientTokenDroppingInteractor = this.clientTokenDroppingInteractorProvider.get();
        com.yandex.passport.internal.account.CurrentAccountResolver currentAccountResolver = this.currentAccountResolverProvider.get();
        // PushSubscriber and PushSubscriptionScheduler are both resolved and go to the use case as
        // separate constructor arguments.
        com.yandex.passport.internal.push.PushSubscriber pushSubscriber = this.pushSubscriberProvider.get();
        com.yandex.passport.internal.push.PushSubscriptionScheduler pushSubscriptionScheduler = this.pushSubscriptionSchedulerProvider.get();
        com.yandex.passport.internal.analytics.EventReporter eventReporter = this.eventReporterProvider.get();
        // The preference use case is resolved last, inside the argument list. It is still resolved
        // before the LogoutUseCase constructor runs, because Java evaluates all arguments left to
        // right first.
        return new LogoutUseCase(coroutineComponent, bootstrappedAccountsRetriever, clientTokenDroppingInteractor, currentAccountResolver, pushSubscriber, pushSubscriptionScheduler, eventReporter, this.saveAccountsPreferenceUseCaseProvider.get());
    }
}
