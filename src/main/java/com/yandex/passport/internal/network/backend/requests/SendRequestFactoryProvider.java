/*
 * Supplies DeviceAuthorizationCommitRequest.RequestFactory for injection. On each get it builds a
 * new factory from freshly read client factory and backend query values.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;

import javax.inject.Provider;

public final class SendRequestFactoryProvider implements Provider {
    public final Provider<NetworkClientFactory> apiClient;
    public final Provider<CommonBackendQuery> requestExecutor;

    public SendRequestFactoryProvider(Provider<NetworkClientFactory> apiClient, Provider<CommonBackendQuery> requestExecutor) {
        this.apiClient = apiClient;
        this.requestExecutor = requestExecutor;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        NetworkClientFactory apiClient = this.apiClient.get();
        CommonBackendQuery requestExecutor = this.requestExecutor.get();
        // No instance is retained, so each call returns a distinct factory.
        return new DeviceAuthorizationCommitRequest.RequestFactory(apiClient, requestExecutor);
    }
}
