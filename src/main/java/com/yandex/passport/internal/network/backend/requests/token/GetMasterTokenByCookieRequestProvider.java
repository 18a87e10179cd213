/*
 * Assembles a GetMasterTokenByCookieRequest on each get() call. The coroutine component, HTTP use
 * case, reporter, result transformer and request factory all come from injected providers; only
 * the response transformer is created here. The six pieces go to the request constructor, with the
 * response transformer ahead of the result transformer.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenByCookieRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    /**
     * Yields the ResultTransformer that is passed as the request's fifth argument.
     */
    public final Provider<GetMasterTokenByCookieRequest.ResultTransformer> analyticsProvider;
    public final Provider<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider;

    /**
     * Raw Provider parameters are stored into typed fields unchecked. A mismatched provider fails
     * with ClassCastException only inside get().
     */
    public GetMasterTokenByCookieRequestProvider(
            Provider coroutineProvider,
            Provider networkProvider,
            Provider reporterProvider,
            Provider analyticsProvider,
            Provider requestFactoryProvider
    ) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.analyticsProvider = analyticsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        GetMasterTokenByCookieRequest.ResultTransformer resultTransformer = this.analyticsProvider.get();
        GetMasterTokenByCookieRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();

        // Unlike the code and device-code variants, the result transformer is injected, so its
        // construction and dependencies are decided by that provider.
        return new GetMasterTokenByCookieRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenByCookieRequest.ResponseTransformer(), resultTransformer, requestFactory);
    }
}
