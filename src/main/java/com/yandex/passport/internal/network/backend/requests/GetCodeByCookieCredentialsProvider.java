/*
 * Creates a new GetCodeByCookieRequest.RequestFactory on each get() from three providers: the
 * network client factory, the common backend query and the master credentials provider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

/**
 * GetCodeByCookieRequestFactoryProvider holds this class directly, not as a Provider, and casts
 * its get() result to the factory type.
 */
public final class GetCodeByCookieCredentialsProvider implements Provider {
  public GetCodeByCookieCredentialsProvider(Provider<NetworkClientFactory> backendClientProvider,
      Provider<CommonBackendQuery> backendRequesterProvider,
      Provider<MasterCredentialsProvider> credentialsProvider) {
    this.backendClient = backendClientProvider;
    this.backendRequester = backendRequesterProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public final Provider<NetworkClientFactory> backendClient;

  public final Provider<CommonBackendQuery> backendRequester;

  public final Provider<MasterCredentialsProvider> credentialsProvider;

  @Override
  public final Object get() {
    // Every provider is read on each call, so repeated calls build distinct factories.
    return new GetCodeByCookieRequest.RequestFactory(backendClient.get(), backendRequester.get(), credentialsProvider.get());
  }
}
