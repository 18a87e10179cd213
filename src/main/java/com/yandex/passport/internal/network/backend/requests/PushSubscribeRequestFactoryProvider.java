/*
 * Supplies FetchPushSubscription instances. Each get() reads the dispatcher, OkHttp request use
 * case, result reporter and request factory providers once and passes the values to the
 * constructor in that order.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

/**
 * Builds a new FetchPushSubscription per get(), using only the shared dependencies and its request
 * factory.
 */
public final class PushSubscribeRequestFactoryProvider implements Provider {
  /**
   * Typed Provider parameters let the compiler check each dependency here, unlike the raw-typed
   * constructors of sibling providers.
   */
  public PushSubscribeRequestFactoryProvider(Provider<CoroutineComponent> dispatchersProvider,
      Provider<OkHttpRequestUseCase> networkRequesterProvider,
      Provider<NetworkResultReporter> reportersProvider,
      Provider<FetchPushSubscription.RequestFactory> factoryProvider) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.factoryProvider = factoryProvider;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * PushSubscribeBackendProvider in this package builds this factory type for this field.
   */
  public final Provider<FetchPushSubscription.RequestFactory> factoryProvider;

  @Override
  public final Object get() {
    return new FetchPushSubscription(dispatchers.get(), networkRequester.get(), reporters.get(), factoryProvider.get());
  }
}
