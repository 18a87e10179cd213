/*
 * Supplies GetChildCodeByUidParentRequest instances for injection. Each get() pulls a coroutine
 * component, an HTTP request use case, a reporter and a request factory from the stored providers
 * and adds a GetChildCodeResultTransformer made on the spot, so the transformer is the only
 * dependency not supplied through injection.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetChildCodeByUidParentRequestProvider implements Provider<GetChildCodeByUidParentRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<GetChildCodeByUidParentRequest.GetChildCodeRequestFactory> getChildCodeRequestFactoryProvider;

  public GetChildCodeByUidParentRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<GetChildCodeByUidParentRequest.GetChildCodeRequestFactory> getChildCodeRequestFactoryProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.getChildCodeRequestFactoryProvider = getChildCodeRequestFactoryProvider;
  }

  @Override
  public final GetChildCodeByUidParentRequest get() {
    // A new transformer is made per request with its no-argument constructor; providers are asked
    // in argument order, and a throwing provider stops the call before the request exists.
    return new GetChildCodeByUidParentRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), new GetChildCodeByUidParentRequest.GetChildCodeResultTransformer(), getChildCodeRequestFactoryProvider.get());
  }
}
