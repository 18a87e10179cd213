/*
 * Adapts two injected providers into a Provider of GetChildCodeRequestFactory, the type that
 * GetChildCodeByUidParentRequestProvider consumes and that the matching continuation holds.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

/**
 * Builds a GetChildCodeByUidParentRequest.GetChildCodeRequestFactory on each get() call, with fresh instances
 * from both providers.
 */
public final class GetChildCodeByUidParentRequestFactoryProvider implements Provider<GetChildCodeByUidParentRequest.GetChildCodeRequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public GetChildCodeByUidParentRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final GetChildCodeByUidParentRequest.GetChildCodeRequestFactory get() {
    // Both providers are queried on every call, left to right; whether two factories share a
    // NetworkClientFactory or CommonBackendQuery depends on the scope of those providers, not on
    // this class.
    return new GetChildCodeByUidParentRequest.GetChildCodeRequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
