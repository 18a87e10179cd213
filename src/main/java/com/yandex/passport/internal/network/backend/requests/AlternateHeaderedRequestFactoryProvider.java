/*
 * Supplies a new SmsCodeSendingRequest.RequestFactory on every get() call, built from a network
 * client factory and a common backend query that are each pulled from an injected provider.
 * Because Provider is used raw, get() returns Object, so callers that need the factory type must
 * cast.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class AlternateHeaderedRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> clientProvider;
    public final Provider<CommonBackendQuery> settingsProvider;

    public AlternateHeaderedRequestFactoryProvider(Provider<NetworkClientFactory> provider, Provider<CommonBackendQuery> provider2) {
        this.clientProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both dependencies are requested again on each call; whether they are shared instances
        // depends on the supplying providers.
        NetworkClientFactory networkClientFactory = this.clientProvider.get();
        CommonBackendQuery commonBackendQuery = this.settingsProvider.get();
        return new SmsCodeSendingRequest.RequestFactory(networkClientFactory, commonBackendQuery);
    }
}
