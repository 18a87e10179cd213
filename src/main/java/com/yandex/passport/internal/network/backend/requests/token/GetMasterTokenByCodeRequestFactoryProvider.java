/*
 * Builds a new GetMasterTokenByCodeRequest.RequestFactory on each get() call from a
 * NetworkClientFactory and a CommonBackendQuery taken from the two injected providers.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetMasterTokenByCodeRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> backendProvider;
    public final Provider<CommonBackendQuery> apiProvider;

    public GetMasterTokenByCodeRequestFactoryProvider(
            Provider<NetworkClientFactory> backendProvider,
            Provider<CommonBackendQuery> apiProvider
    ) {
        this.backendProvider = backendProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched again on every call, so whether they are shared depends on
        // how the supplied providers are scoped. Unlike the other factories here, no
        // MasterCredentialsProvider is passed.
        NetworkClientFactory networkClientFactory = this.backendProvider.get();
        CommonBackendQuery commonBackendQuery = this.apiProvider.get();

        return new GetMasterTokenByCodeRequest.RequestFactory(networkClientFactory, commonBackendQuery);
    }
}
