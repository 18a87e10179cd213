/*
 * Supplies UpdateAvatarRequest instances for injection, pulling a coroutine component, an HTTP
 * request use case, a network result reporter and an avatar request factory from the stored
 * providers on every get() call. Unlike several sibling providers here, it passes no result
 * transformer to the request constructor, so the request is built from these four injected values
 * alone.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class UpdateAvatarRequestProvider implements Provider<UpdateAvatarRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<UpdateAvatarRequest.UpdateAvatarRequestFactory> updateAvatarRequestFactoryProvider;

  public UpdateAvatarRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<UpdateAvatarRequest.UpdateAvatarRequestFactory> updateAvatarRequestFactoryProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.updateAvatarRequestFactoryProvider = updateAvatarRequestFactoryProvider;
  }

  @Override
  public final UpdateAvatarRequest get() {
    // Providers are asked left to right; if one throws, later ones are not asked and no request is
    // returned.
    return new UpdateAvatarRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), updateAvatarRequestFactoryProvider.get());
  }
}
