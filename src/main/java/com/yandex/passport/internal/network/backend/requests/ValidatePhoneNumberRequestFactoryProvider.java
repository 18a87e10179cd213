/*
 * Supplies ValidatePhoneNumberRequest.RequestFactory objects, the type
 * ValidatePhoneNumberRequestProvider takes through its requestFactoryProvider, each made from a
 * NetworkClientFactory and a CommonBackendQuery fetched at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class ValidatePhoneNumberRequestFactoryProvider implements Provider<ValidatePhoneNumberRequest.RequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public ValidatePhoneNumberRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final ValidatePhoneNumberRequest.RequestFactory get() {
    // No caching: each call builds a new factory and queries the two providers left to right.
    return new ValidatePhoneNumberRequest.RequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
