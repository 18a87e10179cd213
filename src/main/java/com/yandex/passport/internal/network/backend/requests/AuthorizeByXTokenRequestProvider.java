/*
 * Assembles an AuthorizeByXTokenRequest from four providers: coroutine dispatchers, the OkHttp
 * request use case, the network result reporter and a request factory. Each get() reads every
 * provider once and passes the values in that order, so each call yields a new request object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class AuthorizeByXTokenRequestProvider implements Provider {
  public AuthorizeByXTokenRequestProvider(Provider<CoroutineComponent> dispatchersProvider,
      Provider<OkHttpRequestUseCase> networkRequesterProvider,
      Provider<NetworkResultReporter> reportersProvider,
      Provider<AuthorizeByXTokenRequest.RequestFactory> requestFactoryProvider) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * AuthorizeByXTokenRequestFactoryProvider in this package builds instances of this factory type.
   */
  public final Provider<AuthorizeByXTokenRequest.RequestFactory> requestFactoryProvider;

  @Override
  public final Object get() {
    return new AuthorizeByXTokenRequest(dispatchers.get(), networkRequester.get(), reporters.get(), requestFactoryProvider.get());
  }
}
