/*
 * Supplies GetUserInfoRequest instances for injection. Every get() fetches six dependencies from
 * the stored providers, among them a response parser (the type GetChildCodeProvider yields), a
 * short info query (the type ShortInfoQueryProvider yields) and a use case typed on
 * GetUserInfoRequest.Params and Result, then adds a ResultTransformer built inline.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase;
import javax.inject.Provider;

public final class GetUserInfoRequestProvider implements Provider<GetUserInfoRequest> {
  public final Provider<CoroutineComponent> coroutineComponentProvider;

  public final Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider;

  public final Provider<NetworkResultReporter> networkResultReporterProvider;

  public final Provider<GetUserInfoRequest.ResponseParser> responseParserProvider;

  public final Provider<GetUserInfoRequest.ShortInfoQuery> shortInfoQueryProvider;

  /**
   * Generic over the request's own Params and Result types, so only a use case bound to exactly
   * those two types fits here.
   */
  public final Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider;

  public GetUserInfoRequestProvider(Provider<CoroutineComponent> coroutineComponentProvider,
      Provider<OkHttpRequestUseCase> okHttpRequestUseCaseProvider,
      Provider<NetworkResultReporter> networkResultReporterProvider,
      Provider<GetUserInfoRequest.ResponseParser> responseParserProvider,
      Provider<GetUserInfoRequest.ShortInfoQuery> shortInfoQueryProvider,
      Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider) {
    this.coroutineComponentProvider = coroutineComponentProvider;
    this.okHttpRequestUseCaseProvider = okHttpRequestUseCaseProvider;
    this.networkResultReporterProvider = networkResultReporterProvider;
    this.responseParserProvider = responseParserProvider;
    this.shortInfoQueryProvider = shortInfoQueryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public final GetUserInfoRequest get() {
    // The ResultTransformer is the one argument not taken from a provider, so a new one comes with
    // each request; the providers are asked in argument order.
    return new GetUserInfoRequest(coroutineComponentProvider.get(), okHttpRequestUseCaseProvider.get(), networkResultReporterProvider.get(), responseParserProvider.get(), new GetUserInfoRequest.ResultTransformer(), shortInfoQueryProvider.get(), useCaseProvider.get());
  }
}
