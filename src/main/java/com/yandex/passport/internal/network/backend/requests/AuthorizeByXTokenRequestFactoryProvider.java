/*
 * Builds a new AuthorizeByXTokenRequest.RequestFactory on every get(), pairing a network client
 * factory with the common backend query.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class AuthorizeByXTokenRequestFactoryProvider implements Provider {
  public AuthorizeByXTokenRequestFactoryProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  @Override
  public final Object get() {
    // Both providers are read on each call, so whether factories share these dependencies depends
    // on how the two providers are scoped.
    return new AuthorizeByXTokenRequest.RequestFactory(backendClient.get(), backendRequester.get());
  }
}
