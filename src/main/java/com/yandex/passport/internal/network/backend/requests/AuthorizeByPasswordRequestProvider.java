/*
 * Supplies AuthorizeByPasswordRequest instances for injection by pulling one object from each of
 * six stored providers on every get() call and handing them to the request constructor. The
 * factory slot takes the type that AuthorizeByPasswordRequestFactoryProvider returns, and the
 * transformer slot takes the type that ReporterProvider returns, so either can be plugged in. The
 * TrackingReporter provider feeds the request directly, apart from whatever the transformer
 * provider uses.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.report.reporters.TrackingReporter;
import javax.inject.Provider;

public final class AuthorizeByPasswordRequestProvider implements Provider<AuthorizeByPasswordRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider;

  public final Provider<AuthorizeByPasswordRequest.PasswordRequestFactory> passwordRequestFactoryProvider;

  public final Provider<TrackingReporter> trackingReporterProvider;

  public AuthorizeByPasswordRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<AuthorizeByPasswordRequest.ResultTransformer> resultTransformerProvider,
      Provider<AuthorizeByPasswordRequest.PasswordRequestFactory> passwordRequestFactoryProvider,
      Provider<TrackingReporter> trackingReporterProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.passwordRequestFactoryProvider = passwordRequestFactoryProvider;
    this.trackingReporterProvider = trackingReporterProvider;
  }

  @Override
  public final AuthorizeByPasswordRequest get() {
    // Arguments are evaluated left to right, so the six providers are asked in constructor order
    // and every call yields a new request with no caching; if one provider throws, the ones after
    // it are not asked.
    return new AuthorizeByPasswordRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), resultTransformerProvider.get(), passwordRequestFactoryProvider.get(), trackingReporterProvider.get());
  }
}
