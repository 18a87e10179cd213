/*
 * Serves as one factory class for two different use cases, with the int given at construction
 * choosing the branch each get takes. The five providers are raw and reinterpreted per branch, so
 * the same slot holds a coroutine component for one kind and a LoginController for the other. Each
 * get resolves the five providers in slot order and returns a new instance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.report.reporters.TrackingReporter;
import com.yandex.passport.internal.ui.AuthErrorReporter;

/**
 * Builds one of two use cases; {@code kind} selects which one.
 */
public final class UseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    /**
     * Fixed at construction. The value 0 selects the GetAuthorizationUrlUseCase branch, and every
     * other value, negative ones included, falls to the default branch.
     */
    public final int kind;

    public UseCaseProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Because the fields are raw, each provider result is cast; a provider wired for the other
        // kind throws ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0:
                CoroutineComponent coroutineComponent = (CoroutineComponent) this.firstProvider.get();
                BootstrappedAccountsRetriever bootstrappedAccountsRetriever = (BootstrappedAccountsRetriever) this.secondProvider.get();
                BaseUrlDispatcher baseUrlDispatcher = (BaseUrlDispatcher) this.thirdProvider.get();
                AuthorizeByXTokenRequest authorizeByXTokenRequest = (AuthorizeByXTokenRequest) this.fourthProvider.get();
                TrackingReporter trackingReporter = (TrackingReporter) this.fifthProvider.get();
                // Kind 0 builds from slots one to five in order: coroutine component, accounts
                // retriever, base URL dispatcher, AuthorizeByXTokenRequest, tracking reporter.
                return new GetAuthorizationUrlUseCase(coroutineComponent, bootstrappedAccountsRetriever, baseUrlDispatcher, authorizeByXTokenRequest, trackingReporter);
            default:
                LoginController loginController = (LoginController) this.firstProvider.get();
                // As in SocialRegistrationStartUseCaseProvider, the AuthErrorReporter is made new
                // here, so the five slots cover the other five arguments.
                AuthErrorReporter authErrorReporter = new AuthErrorReporter();
                SendSmsCodeUseCase smsCodeSendingUseCase = (SendSmsCodeUseCase) this.secondProvider.get();
                CoroutineComponent coroutineComponent2 = (CoroutineComponent) this.thirdProvider.get();
                FetchSuggestedLanguageUseCase fetchSuggestedLanguageUseCase = (FetchSuggestedLanguageUseCase) this.fourthProvider.get();
                ValidatePhoneNumberRequest validatePhoneNumberRequest = (ValidatePhoneNumberRequest) this.fifthProvider.get();
                // Any kind other than 0 yields a StartRegistrationUseCase; in this branch the
                // coroutine component comes from the third slot, not the first.
                return new StartRegistrationUseCase(loginController, authErrorReporter, smsCodeSendingUseCase, coroutineComponent2, fetchSuggestedLanguageUseCase, validatePhoneNumberRequest);
        }
    }
}
