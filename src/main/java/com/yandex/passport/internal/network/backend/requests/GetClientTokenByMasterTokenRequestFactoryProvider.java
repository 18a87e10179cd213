/*
 * Builds a new GetClientTokenByMasterTokenRequest on every get() from dispatchers, the OkHttp
 * request use case, the result reporter and a request factory, each read from its provider per
 * call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetClientTokenByMasterTokenRequestFactoryProvider implements Provider {
  /**
   * Raw Provider parameters land in typed fields, so callers must pass matching providers; a
   * mismatch fails only at get(), with a ClassCastException.
   */
  public GetClientTokenByMasterTokenRequestFactoryProvider(Provider dispatchersProvider,
      Provider networkRequesterProvider,
      Provider reportersProvider,
      Provider factoryProvider) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.factoryProvider = factoryProvider;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * GetMasterTokenRequestFactoryProvider in this package builds this factory type.
   */
  public final Provider<GetClientTokenByMasterTokenRequest.RequestFactory> factoryProvider;

  @Override
  public final Object get() {
    // The request makes its own result transformer; only the request factory comes from injection.
    return new GetClientTokenByMasterTokenRequest(dispatchers.get(), networkRequester.get(), reporters.get(), factoryProvider.get());
  }
}
