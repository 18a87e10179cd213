/*
 * Builds a new DeviceAuthorizationHelper on each get() call from five injected providers: a
 * ClientChooser, a BootstrappedAccountsRetriever, a SendAuthToTrackRequest, a GetDeviceCodeRequest
 * and an ExperimentReporter. The constructor only keeps the providers, and get() resolves them in
 * argument order before constructing the helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;

public final class DeviceAuthorizationHelperProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ClientChooser> clientProvider;
    public final javax.inject.Provider<BootstrappedAccountsRetriever> accountsProvider;
    public final javax.inject.Provider<SendAuthToTrackRequest> authRequestProvider;
    public final javax.inject.Provider<GetDeviceCodeRequest> tokenRequestProvider;
    public final javax.inject.Provider<ExperimentReporter> reporterProvider;

    /**
     * Provider references are kept as given; no dependency is created until get() is called, and a
     * null provider fails only then.
     */
    public DeviceAuthorizationHelperProvider(javax.inject.Provider<ClientChooser> clientProvider, javax.inject.Provider<BootstrappedAccountsRetriever> accountsProvider, javax.inject.Provider<SendAuthToTrackRequest> authRequestProvider, javax.inject.Provider<GetDeviceCodeRequest> tokenRequestProvider, javax.inject.Provider<ExperimentReporter> reporterProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.authRequestProvider = authRequestProvider;
        this.tokenRequestProvider = tokenRequestProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked exactly once per get() call, so a provider that yields fresh
        // instances produces a distinct set for every helper.
        Object clientChooser = this.clientProvider.get();

        Object accountsRetriever = this.accountsProvider.get();

        Object authRequest = this.authRequestProvider.get();

        Object tokenRequest = this.tokenRequestProvider.get();

        Object experimentReporter = this.reporterProvider.get();

        // Raw Provider results are cast back to their declared types here, and a mismatched
        // binding throws ClassCastException at this point.
        return new DeviceAuthorizationHelper((ClientChooser) clientChooser, (BootstrappedAccountsRetriever) accountsRetriever, (SendAuthToTrackRequest) authRequest, (GetDeviceCodeRequest) tokenRequest, (ExperimentReporter) experimentReporter);
    }
}
