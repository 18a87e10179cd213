/*
 * Supplies DeviceAuthorizationSubmitRequest.RequestFactory for injection, building a new one from
 * the client factory and the backend query on every get. Nothing is cached here, so any sharing
 * depends on the injected providers.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;

import javax.inject.Provider;

public final class DeviceAuthorizationSubmitRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> apiClient;
    public final Provider<CommonBackendQuery> requestExecutor;

    public DeviceAuthorizationSubmitRequestFactoryProvider(Provider<NetworkClientFactory> apiClient, Provider<CommonBackendQuery> requestExecutor) {
        this.apiClient = apiClient;
        this.requestExecutor = requestExecutor;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The client factory is read before the query. Both are taken fresh from their providers
        // on each call.
        NetworkClientFactory apiClient = this.apiClient.get();
        CommonBackendQuery requestExecutor = this.requestExecutor.get();
        return new DeviceAuthorizationSubmitRequest.RequestFactory(apiClient, requestExecutor);
    }
}
