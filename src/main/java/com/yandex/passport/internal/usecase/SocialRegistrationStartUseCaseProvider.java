/*
 * Creates a new SocialRegistrationCompleteUseCase on each get from seven injected providers plus
 * an AuthErrorReporter built on the spot. The constructor stores the providers without resolving
 * them. get resolves each one once and passes the results positionally, in the order the use case
 * expects.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.ui.AuthErrorReporter;

public final class SocialRegistrationStartUseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider<CoroutineComponent> coroutineComponentProvider;
    public final javax.inject.Provider<ClientChooser> clientChooserProvider;
    public final javax.inject.Provider<com.yandex.passport.internal.LocaleAwareContext> localeAwareContextProvider;
    public final javax.inject.Provider<FetchSuggestedLanguageUseCase> fetchSuggestedLanguageUseCaseProvider;
    public final javax.inject.Provider<CountrySuggestionUseCase> countrySuggestionUseCaseProvider;
    public final javax.inject.Provider<LoginSuggestionsRequest> loginSuggestionsRequestProvider;
    public final javax.inject.Provider<SocialRegistrationStartRequest> socialRegistrationStartRequestProvider;

    /**
     * Parameters are raw Provider types, so position alone decides the wiring: provider to
     * provider7 map to the fields in declaration order. A provider that yields the wrong type
     * surfaces as ClassCastException in get.
     */
    public SocialRegistrationStartUseCaseProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.coroutineComponentProvider = provider;
        this.clientChooserProvider = provider2;
        this.localeAwareContextProvider = provider3;
        this.fetchSuggestedLanguageUseCaseProvider = provider4;
        this.countrySuggestionUseCaseProvider = provider5;
        this.loginSuggestionsRequestProvider = provider6;
        this.socialRegistrationStartRequestProvider = provider7;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Resolution follows the use case's argument order, and a provider that throws ends get
        // before the later ones are asked.
        CoroutineComponent coroutineComponent = this.coroutineComponentProvider.get();
        ClientChooser clientChooser = this.clientChooserProvider.get();
        // A new AuthErrorReporter is constructed on every get instead of being injected, so each
        // use case gets its own reporter.
        AuthErrorReporter authErrorReporter = new AuthErrorReporter();
        com.yandex.passport.internal.LocaleAwareContext localeAwareContext = this.localeAwareContextProvider.get();
        FetchSuggestedLanguageUseCase fetchSuggestedLanguageUseCase = this.fetchSuggestedLanguageUseCaseProvider.get();
        CountrySuggestionUseCase countrySuggestionUseCase = this.countrySuggestionUseCaseProvider.get();
        LoginSuggestionsRequest loginSuggestionsRequest = this.loginSuggestionsRequestProvider.get();
        SocialRegistrationStartRequest socialRegistrationStartRequest = this.socialRegistrationStartRequestProvider.get();
        // All eight values go in positionally, with the locally built reporter third.
        return new SocialRegistrationCompleteUseCase(coroutineComponent, clientChooser, authErrorReporter, localeAwareContext, fetchSuggestedLanguageUseCase, countrySuggestionUseCase, loginSuggestionsRequest, socialRegistrationStartRequest);
    }
}
