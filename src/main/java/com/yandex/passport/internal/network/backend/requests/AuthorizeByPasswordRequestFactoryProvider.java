/*
 * Adapts two injected providers into a Provider of PasswordRequestFactory, the factory type that
 * AuthorizeByPasswordRequestProvider and the factory continuation also use.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.NetworkClientFactory;
import javax.inject.Provider;

/**
 * Builds an AuthorizeByPasswordRequest.PasswordRequestFactory on each get() call, using fresh dependencies
 * from both providers.
 */
public final class AuthorizeByPasswordRequestFactoryProvider implements Provider<AuthorizeByPasswordRequest.PasswordRequestFactory> {
  public final Provider<NetworkClientFactory> networkClientFactoryProvider;

  public final Provider<CommonBackendQuery> commonBackendQueryProvider;

  public AuthorizeByPasswordRequestFactoryProvider(Provider<NetworkClientFactory> networkClientFactoryProvider,
      Provider<CommonBackendQuery> commonBackendQueryProvider) {
    this.networkClientFactoryProvider = networkClientFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public final AuthorizeByPasswordRequest.PasswordRequestFactory get() {
    // The two providers are queried left to right on every call, so whether results share a
    // NetworkClientFactory or CommonBackendQuery depends on how those providers are scoped; a
    // provider that throws makes get() throw with no factory built.
    return new AuthorizeByPasswordRequest.PasswordRequestFactory(networkClientFactoryProvider.get(), commonBackendQueryProvider.get());
  }
}
