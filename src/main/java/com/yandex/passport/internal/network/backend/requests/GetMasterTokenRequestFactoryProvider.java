/*
 * Creates a new GetClientTokenByMasterTokenRequest.RequestFactory on each get() from the network
 * client factory and the common backend query, both looked up at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetMasterTokenRequestFactoryProvider implements Provider {
  public GetMasterTokenRequestFactoryProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  @Override
  public final Object get() {
    // This is the factory type that GetClientTokenByMasterTokenRequestFactoryProvider reads
    // through its factoryProvider field.
    return new GetClientTokenByMasterTokenRequest.RequestFactory(backendClient.get(), backendRequester.get());
  }
}
