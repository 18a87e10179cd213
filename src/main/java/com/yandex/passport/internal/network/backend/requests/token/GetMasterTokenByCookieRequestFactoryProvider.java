/*
 * Creates a new GetMasterTokenByCookieRequest.RequestFactory on every get() call. It reads a
 * NetworkClientFactory, a CommonBackendQuery and a MasterCredentialsProvider from the injected
 * providers, in that order, and passes them to the factory constructor in the same order.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetMasterTokenByCookieRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> backendProvider;
    public final Provider<CommonBackendQuery> apiProvider;
    public final Provider<MasterCredentialsProvider> credentialsProvider;

    /**
     * The constructor only stores the providers and resolves nothing. A provider that throws
     * therefore fails inside get(), not here.
     */
    public GetMasterTokenByCookieRequestFactoryProvider(Provider<NetworkClientFactory> backendProvider, Provider<CommonBackendQuery> apiProvider, Provider<MasterCredentialsProvider> credentialsProvider) {
        this.backendProvider = backendProvider;
        this.apiProvider = apiProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public final Object get() {
        NetworkClientFactory networkClientFactory = this.backendProvider.get();
        CommonBackendQuery commonBackendQuery = this.apiProvider.get();
        MasterCredentialsProvider masterCredentialsProvider = this.credentialsProvider.get();
        return new GetMasterTokenByCookieRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider);
    }
}
