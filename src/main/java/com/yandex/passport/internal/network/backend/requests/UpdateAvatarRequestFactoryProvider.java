/*
 * Adapts two injected providers into a Provider of UpdateAvatarRequestFactory, the type
 * UpdateAvatarRequestProvider consumes and the avatar factory continuation holds.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

/**
 * Builds an UpdateAvatarRequest.UpdateAvatarRequestFactory on every get() call, using fresh dependencies from
 * each provider.
 */
public final class UpdateAvatarRequestFactoryProvider implements Provider<UpdateAvatarRequest.UpdateAvatarRequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public UpdateAvatarRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final UpdateAvatarRequest.UpdateAvatarRequestFactory get() {
    // Both providers are asked again on every call; whether factories end up sharing a
    // NetworkClientFactory or CommonBackendQuery is decided by the scopes of those providers.
    return new UpdateAvatarRequest.UpdateAvatarRequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
