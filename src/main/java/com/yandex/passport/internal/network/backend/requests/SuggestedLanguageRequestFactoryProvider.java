/*
 * Supplies SuggestedLanguageRequest.RequestFactory objects for injection, each made from a
 * NetworkClientFactory and a CommonBackendQuery fetched from the stored providers at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class SuggestedLanguageRequestFactoryProvider implements Provider<SuggestedLanguageRequest.RequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public SuggestedLanguageRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final SuggestedLanguageRequest.RequestFactory get() {
    // Every call builds a new factory and asks both providers again, left to right; a provider
    // that throws leaves no factory.
    return new SuggestedLanguageRequest.RequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
