/*
 * Builds a new GetCodeByCookieRequest on each get() from dispatchers, the OkHttp request use case,
 * the result reporter, a result transformer made per call, and a request factory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetCodeByCookieRequestFactoryProvider implements Provider {
  public GetCodeByCookieRequestFactoryProvider(Provider dispatchersProvider,
      Provider networkRequesterProvider,
      Provider reportersProvider,
      GetCodeByCookieCredentialsProvider helperFactory) {
    this.dispatchers = dispatchersProvider;
    this.networkRequester = networkRequesterProvider;
    this.reporters = reportersProvider;
    this.helperFactory = helperFactory;
  }

  public final Provider<CoroutineComponent> dispatchers;

  public final Provider<OkHttpRequestUseCase> networkRequester;

  public final Provider<NetworkResultReporter> reporters;

  /**
   * Held as the concrete class, so each get() here also builds a fresh request factory through it.
   */
  public final GetCodeByCookieCredentialsProvider helperFactory;

  @Override
  public final Object get() {
    // The cast holds because GetCodeByCookieCredentialsProvider.get() always returns a
    // GetCodeByCookieRequest.RequestFactory.
    return new GetCodeByCookieRequest(dispatchers.get(), networkRequester.get(), reporters.get(), new GetCodeByCookieRequest.ResultTransformer(), (GetCodeByCookieRequest.RequestFactory) helperFactory.get());
  }
}
