/*
 * Builds a new CheckLinkageRequest on each get() from dispatchers, the OkHttp request use case,
 * the result reporter and a request factory, each read from its provider. Fresh params and result
 * transformers are also created on the spot for every call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class CheckLinkageRequestFactoryProvider implements Provider {
  /**
   * The parameters are raw Provider types, so callers must pass providers of the matching field
   * types; a mismatch only shows up as a ClassCastException when get() runs.
   */
  public CheckLinkageRequestFactoryProvider(Provider dispatchersProvider,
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

  public final Provider<CheckLinkageRequest.RequestFactory> factoryProvider;

  @Override
  public final Object get() {
    return new CheckLinkageRequest(dispatchers.get(), networkRequester.get(), reporters.get(),
        new CheckLinkageRequest.ParamsTransformer(), new CheckLinkageRequest.ResultTransformer(), factoryProvider.get());
  }
}
