/*
 * Supplies ValidatePhoneNumberRequest instances for injection by pulling a coroutine component, an
 * HTTP request use case, a network result reporter and a request factory from the stored providers
 * on every get() call. The result transformer is not injected; get() builds a fresh
 * ValidatePhoneNumberRequest.ResultTransformer for each request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class ValidatePhoneNumberRequestProvider implements Provider<ValidatePhoneNumberRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider;

  public ValidatePhoneNumberRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public final ValidatePhoneNumberRequest get() {
    // Arguments are evaluated left to right, so the transformer is made between fetching the
    // reporter and asking the factory provider; a throwing provider leaves no request.
    return new ValidatePhoneNumberRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), new ValidatePhoneNumberRequest.ResultTransformer(), requestFactoryProvider.get());
  }
}
