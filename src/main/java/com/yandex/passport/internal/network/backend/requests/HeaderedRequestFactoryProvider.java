/*
 * Supplies a new DisablePhonishRequest.RequestFactory on every get() call, built from a network
 * client factory and a common backend query obtained from two injected providers. The raw Provider
 * type makes get() return Object, which is why HeaderedRequestProvider casts what it gets from
 * this class.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class HeaderedRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> clientProvider;
    public final Provider<CommonBackendQuery> settingsProvider;

    public HeaderedRequestFactoryProvider(Provider<NetworkClientFactory> provider, Provider<CommonBackendQuery> provider2) {
        this.clientProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched anew for every factory.
        NetworkClientFactory networkClientFactory = this.clientProvider.get();
        CommonBackendQuery commonBackendQuery = this.settingsProvider.get();
        return new DisablePhonishRequest.RequestFactory(networkClientFactory, commonBackendQuery);
    }
}
