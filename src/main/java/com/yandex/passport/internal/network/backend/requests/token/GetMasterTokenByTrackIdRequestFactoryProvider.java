/*
 * Creates a new GetMasterTokenByTrackIdRequest.RequestFactory on each get() call. It builds it
 * from a NetworkClientFactory, a CommonBackendQuery and a MasterCredentialsProvider, each taken
 * from its injected provider.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetMasterTokenByTrackIdRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> backendProvider;
    public final Provider<CommonBackendQuery> apiProvider;
    public final Provider<MasterCredentialsProvider> credentialsProvider;

    /**
     * Only stores the providers and resolves nothing here. A failing provider therefore surfaces
     * from get(), not at construction.
     */
    public GetMasterTokenByTrackIdRequestFactoryProvider(
            Provider<NetworkClientFactory> backendProvider,
            Provider<CommonBackendQuery> apiProvider,
            Provider<MasterCredentialsProvider> credentialsProvider
    ) {
        this.backendProvider = backendProvider;
        this.apiProvider = apiProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in declaration order and passed positionally. Each call asks
        // the providers again, so sharing depends on how they are scoped.
        NetworkClientFactory networkClientFactory = this.backendProvider.get();
        CommonBackendQuery commonBackendQuery = this.apiProvider.get();
        MasterCredentialsProvider masterCredentialsProvider = this.credentialsProvider.get();

        return new GetMasterTokenByTrackIdRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider);
    }
}
