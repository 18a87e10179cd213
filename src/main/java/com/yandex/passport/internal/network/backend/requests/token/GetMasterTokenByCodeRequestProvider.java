/*
 * Assembles a GetMasterTokenByCodeRequest on each get() call. It pulls the coroutine component,
 * HTTP use case, result reporter and request factory from injected providers. It creates fresh
 * response and result transformers itself and passes all six pieces to the request constructor.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenByCodeRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider;

    /**
     * Raw Provider parameters are stored into typed fields unchecked. A provider that yields the
     * wrong type fails with ClassCastException only when get() assigns its value.
     */
    public GetMasterTokenByCodeRequestProvider(Provider coroutineProvider, Provider networkProvider, Provider reporterProvider, Provider requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        GetMasterTokenByCodeRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();

        // The two transformers are constructed here rather than injected, so each request gets its
        // own pair.
        return new GetMasterTokenByCodeRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenByCodeRequest.ResponseTransformer(), new GetMasterTokenByCodeRequest.ResultTransformer(), requestFactory);
    }
}
