/*
 * Supplies ExternalScoreRequest instances for injection, fetching a coroutine component, an HTTP
 * request use case, a network result reporter and a request factory from the stored providers each
 * time get() runs. The request factory slot takes the same type that
 * GetChallengeRequestFactoryProvider produces.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetChallengeRequestProvider implements Provider<ExternalScoreRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<ExternalScoreRequest.RequestFactory> requestFactoryProvider;

  public GetChallengeRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<ExternalScoreRequest.RequestFactory> requestFactoryProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public final ExternalScoreRequest get() {
    // Providers are asked left to right in constructor order; if one throws, the ones after it are
    // not asked and no request is built.
    return new ExternalScoreRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), requestFactoryProvider.get());
  }
}
