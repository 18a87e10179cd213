/*
 * Supplies LoginSuggestionsRequest.RequestFactory objects, the type
 * LoginSuggestionsRequestProvider takes through its requestFactoryProvider, each made from a
 * NetworkClientFactory and a CommonBackendQuery fetched at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class LoginSuggestionsRequestFactoryProvider implements Provider<LoginSuggestionsRequest.RequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public LoginSuggestionsRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final LoginSuggestionsRequest.RequestFactory get() {
    // No caching: every call builds a new factory, and the two providers are queried left to
    // right.
    return new LoginSuggestionsRequest.RequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
