/*
 * Creates a new GetChildrenInfoRequest.RequestFactory on each get() from the network client
 * factory and the common backend query, both read from their providers at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetChildrenInfoRequestFactoryProvider implements Provider {
  public GetChildrenInfoRequestFactoryProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  @Override
  public final Object get() {
    // This supplies the requestFactoryProvider dependency type of GetChildrenInfoRequestFactory.
    return new GetChildrenInfoRequest.RequestFactory(backendClient.get(), backendRequester.get());
  }
}
