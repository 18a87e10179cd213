/*
 * Builds a new GetChildrenInfoRequest on each get() from five providers: coroutine dispatchers,
 * the OkHttp request use case, the result reporter, a request factory, and a master-token request
 * use case typed to the request's own Params and Result. Every provider is read once per call and
 * its value handed to the constructor in that order. Nothing is cached between calls.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase;
import javax.inject.Provider;

public final class GetChildrenInfoRequestFactory implements Provider {
  public GetChildrenInfoRequestFactory(Provider<CoroutineComponent> dispatchersProvider,
      Provider<OkHttpRequestUseCase> networkRequesterProvider,
      Provider<NetworkResultReporter> reportersProvider,
      Provider<GetChildrenInfoRequest.RequestFactory> requestFactoryProvider,
      Provider<UsingMasterTokenRequestUseCase<GetChildrenInfoRequest.Params, GetChildrenInfoRequest.Result>> useCaseProvider) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * GetChildrenInfoRequestFactoryProvider in this package builds instances of this type.
   */
  public final Provider<GetChildrenInfoRequest.RequestFactory> requestFactoryProvider;

  public final Provider<UsingMasterTokenRequestUseCase<GetChildrenInfoRequest.Params, GetChildrenInfoRequest.Result>> useCaseProvider;

  @Override
  public final Object get() {
    // No result transformer is created here, unlike several sibling providers.
    return new GetChildrenInfoRequest(dispatchers.get(), networkRequester.get(), reporters.get(), requestFactoryProvider.get(), useCaseProvider.get());
  }
}
