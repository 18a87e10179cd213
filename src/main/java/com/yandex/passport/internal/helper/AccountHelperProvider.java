/*
 * Assembles a PersonProfileHelper on demand from ten injected providers, one per constructor
 * argument. The constructor only stores the providers, and nothing is resolved until get() runs.
 * Each get() call pulls one value from every provider in a fixed order and passes them, cast to
 * their concrete types, into a new PersonProfileHelper. Whether those dependencies are shared or
 * fresh depends on the providers supplied, but the helper itself is newly constructed on each
 * call.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.internal.LocaleAwareContext;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter;
import com.yandex.passport.internal.report.reporters.PasswordReporter;
import com.yandex.passport.internal.report.reporters.TrackingReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;

/**
 * Implements the raw javax.inject.Provider type, so get() returns Object and callers must cast the
 * result to PersonProfileHelper themselves.
 */
public final class AccountHelperProvider implements javax.inject.Provider {
    /**
     * Each field holds one dependency source, and their declaration order matches the
     * PersonProfileHelper constructor's parameter order used in get().
     */
    public final javax.inject.Provider<BootstrappedAccountsRetriever> accountsProvider;
    public final javax.inject.Provider<ClientChooser> clientProvider;
    public final javax.inject.Provider<AccountSynchronizer> accountsUpdaterProvider;
    public final javax.inject.Provider<PreferenceStorage> storageProvider;
    public final javax.inject.Provider<SystemTimeProvider> commonConfigProvider;
    public final javax.inject.Provider<LocaleAwareContext> passportConfigProvider;
    public final javax.inject.Provider<AuthorizeByXTokenRequest> userInfoRequestProvider;
    public final javax.inject.Provider<PasswordReporter> domikReporterProvider;
    public final javax.inject.Provider<GetAuthorizationUrlReporter> loginReporterProvider;
    public final javax.inject.Provider<TrackingReporter> socialReporterProvider;

    /**
     * Stores the providers without calling them, so constructing this object creates no
     * dependencies; null providers are not checked here and would fail only when get()
     * dereferences them.
     */
    public AccountHelperProvider(javax.inject.Provider<BootstrappedAccountsRetriever> accountsProvider, javax.inject.Provider<ClientChooser> clientProvider, javax.inject.Provider<AccountSynchronizer> accountsUpdaterProvider, javax.inject.Provider<PreferenceStorage> storageProvider, javax.inject.Provider<SystemTimeProvider> commonConfigProvider, javax.inject.Provider<LocaleAwareContext> passportConfigProvider, javax.inject.Provider<AuthorizeByXTokenRequest> userInfoRequestProvider, javax.inject.Provider<PasswordReporter> domikReporterProvider, javax.inject.Provider<GetAuthorizationUrlReporter> loginReporterProvider, javax.inject.Provider<TrackingReporter> socialReporterProvider) {
        this.accountsProvider = accountsProvider;
        this.clientProvider = clientProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.storageProvider = storageProvider;
        this.commonConfigProvider = commonConfigProvider;
        this.passportConfigProvider = passportConfigProvider;
        this.userInfoRequestProvider = userInfoRequestProvider;
        this.domikReporterProvider = domikReporterProvider;
        this.loginReporterProvider = loginReporterProvider;
        this.socialReporterProvider = socialReporterProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched one by one in constructor-argument order; any exception thrown
        // by a provider propagates out of get(), and no helper is built.
        Object accountsRetriever = this.accountsProvider.get();

        Object clientChooser = this.clientProvider.get();

        Object accountSynchronizer = this.accountsUpdaterProvider.get();

        Object preferenceStorage = this.storageProvider.get();

        Object systemTimeProvider = this.commonConfigProvider.get();

        Object localeAwareContext = this.passportConfigProvider.get();

        Object authorizeByXTokenRequest = this.userInfoRequestProvider.get();

        Object passwordReporter = this.domikReporterProvider.get();

        Object getAuthorizationUrlReporter = this.loginReporterProvider.get();

        Object trackingReporter = this.socialReporterProvider.get();

        // The casts restore the static types lost by the raw Provider interface; a provider that
        // returns an incompatible object surfaces here as a ClassCastException rather than at
        // injection time.
        return new PersonProfileHelper((BootstrappedAccountsRetriever) accountsRetriever, (ClientChooser) clientChooser, (AccountSynchronizer) accountSynchronizer, (PreferenceStorage) preferenceStorage, (SystemTimeProvider) systemTimeProvider, (LocaleAwareContext) localeAwareContext, (AuthorizeByXTokenRequest) authorizeByXTokenRequest, (PasswordReporter) passwordReporter, (GetAuthorizationUrlReporter) getAuthorizationUrlReporter, (TrackingReporter) trackingReporter);
    }
}
