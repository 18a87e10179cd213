/*
 * Produces a new LoginValidationRequest on every get(). It combines the injected dispatchers,
 * OkHttp request use case, result reporter and request factory with a result transformer created
 * for each call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class EnrichedRequestFactory implements Provider {
  /**
   * Raw Provider parameters are stored into typed fields, so passing a wrong provider fails only
   * at get(), with a ClassCastException.
   */
  public EnrichedRequestFactory(Provider dispatchersProvider,
      Provider networkRequesterProvider,
      Provider reportersProvider,
      Provider helperProvider) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.helperProvider = helperProvider;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * LoginValidationRequestFactoryProvider in this package builds this factory type.
   */
  public final Provider<LoginValidationRequest.RequestFactory> helperProvider;

  @Override
  public final Object get() {
    return new LoginValidationRequest(dispatchers.get(), networkRequester.get(), reporters.get(), new LoginValidationRequest.ResultTransformer(), helperProvider.get());
  }
}
