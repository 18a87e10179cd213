/*
 * Supplies GetDeviceCodeRequest.RequestFactory for injection. On each get it builds a new factory
 * from the client factory, the backend query and the master credentials.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;

import javax.inject.Provider;

public final class GetDeviceCodeDependenciesProvider implements Provider {
    public final Provider<NetworkClientFactory> apiClient;
    public final Provider<MasterCredentialsProvider> credentialsStorage;
    public final Provider<CommonBackendQuery> requestExecutor;

    /**
     * The constructor takes client factory, query, credentials, the same order the factory
     * constructor takes, even though the fields are declared in a different order.
     */
    public GetDeviceCodeDependenciesProvider(Provider<NetworkClientFactory> apiClient, Provider<CommonBackendQuery> requestExecutor, Provider<MasterCredentialsProvider> credentialsStorage) {
        this.apiClient = apiClient;
        this.requestExecutor = requestExecutor;
        this.credentialsStorage = credentialsStorage;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        NetworkClientFactory apiClient = this.apiClient.get();
        CommonBackendQuery requestExecutor = this.requestExecutor.get();
        // All three values are read on every call, and none is held between calls.
        MasterCredentialsProvider credentialsStorage = this.credentialsStorage.get();
        return new GetDeviceCodeRequest.RequestFactory(apiClient, requestExecutor, credentialsStorage);
    }
}
