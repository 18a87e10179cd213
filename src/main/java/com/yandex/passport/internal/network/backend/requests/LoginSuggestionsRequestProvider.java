/*
 * Supplies LoginSuggestionsRequest instances for injection by pulling a coroutine component, an
 * HTTP request use case, a network result reporter and a request factory from the stored providers
 * on every get() call. The result transformer is not injected; get() builds a fresh
 * LoginSuggestionsRequest.ResultTransformer for each request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class LoginSuggestionsRequestProvider implements Provider<LoginSuggestionsRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<LoginSuggestionsRequest.RequestFactory> requestFactoryProvider;

  public LoginSuggestionsRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<LoginSuggestionsRequest.RequestFactory> requestFactoryProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public final LoginSuggestionsRequest get() {
    // Arguments are evaluated left to right, so the transformer is made after the reporter is
    // fetched and before the factory provider is asked; a throwing provider leaves no request.
    return new LoginSuggestionsRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), new LoginSuggestionsRequest.ResultTransformer(), requestFactoryProvider.get());
  }
}
