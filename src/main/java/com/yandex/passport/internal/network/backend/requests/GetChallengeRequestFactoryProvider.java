/*
 * Supplies ExternalScoreRequest.RequestFactory objects, the factory type
 * GetChallengeRequestProvider consumes, each built from one NetworkClientFactory and one
 * CommonBackendQuery fetched at call time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class GetChallengeRequestFactoryProvider implements Provider<ExternalScoreRequest.RequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public GetChallengeRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final ExternalScoreRequest.RequestFactory get() {
    // A new factory per call; whether factories share the two dependencies is left to how the
    // supplied providers are scoped.
    return new ExternalScoreRequest.RequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
