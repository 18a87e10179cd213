/*
 * Pairs a network client factory with the common backend query to make a
 * FetchPushSubscription.RequestFactory, reading both providers anew on each get().
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

/**
 * Supplies a new FetchPushSubscription.RequestFactory for PushSubscribeRequestFactoryProvider.
 */
public final class PushSubscribeBackendProvider implements Provider {
  public PushSubscribeBackendProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  @Override
  public final Object get() {
    // Repeated calls yield distinct factories; any sharing of the two dependencies depends on how
    // their providers are scoped.
    return new FetchPushSubscription.RequestFactory(backendClient.get(), backendRequester.get());
  }
}
