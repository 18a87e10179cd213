/*
 * Builds a new MagicLinkStatusRequest.RequestFactory on every get() from the network client
 * factory and the common backend query, each read from its provider per call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class MagicLinkRequestFactoryProvider implements Provider {
  public MagicLinkRequestFactoryProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  @Override
  public final Object get() {
    // This is the factory type that MagicLinkStatusRequestFactoryProvider expects in its
    // factoryProvider field.
    return new MagicLinkStatusRequest.RequestFactory(backendClient.get(), backendRequester.get());
  }
}
