/*
 * Supplies GetUserInfoRequest.ShortInfoQuery objects, the type GetUserInfoRequestProvider takes
 * through its shortInfoQueryProvider, each built from a NetworkClientFactory and a
 * CommonBackendQuery fetched when get() runs.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

public final class ShortInfoQueryProvider implements Provider<GetUserInfoRequest.ShortInfoQuery> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public ShortInfoQueryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final GetUserInfoRequest.ShortInfoQuery get() {
    // Builds a new query per call; whether queries share dependencies depends on how the two
    // providers are scoped.
    return new GetUserInfoRequest.ShortInfoQuery(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
