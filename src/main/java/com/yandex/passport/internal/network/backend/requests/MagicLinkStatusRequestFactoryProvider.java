/*
 * Assembles a new MagicLinkStatusRequest on each get() from dispatchers, the OkHttp request use
 * case, the result reporter, a result transformer created per call, and a request factory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class MagicLinkStatusRequestFactoryProvider implements Provider {
  /**
   * The parameters are raw Provider types, so callers must pass providers matching the typed
   * fields, or get() fails with a ClassCastException.
   */
  public MagicLinkStatusRequestFactoryProvider(Provider dispatchersProvider,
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
   * MagicLinkRequestFactoryProvider in this package builds this factory type.
   */
  public final Provider<MagicLinkStatusRequest.RequestFactory> factoryProvider;

  @Override
  public final Object get() {
    return new MagicLinkStatusRequest(dispatchers.get(), networkRequester.get(), reporters.get(), new MagicLinkStatusRequest.ResultTransformer(), factoryProvider.get());
  }
}
