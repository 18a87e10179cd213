/*
 * Assembles a GetMasterTokenForwardByTrackRequest on each get() call. It uses the coroutine
 * component, HTTP use case, reporter and request factory taken from injected providers, plus a
 * fresh result transformer created here.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenForwardByTrackRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetMasterTokenForwardByTrackRequest.RequestFactory> requestFactoryProvider;

    /**
     * Raw Provider parameters go into typed fields unchecked. A provider that returns the wrong
     * type fails with ClassCastException inside get(), not here.
     */
    public GetMasterTokenForwardByTrackRequestProvider(Provider coroutineProvider, Provider networkProvider, Provider reporterProvider, Provider requestFactoryProvider) {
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
        GetMasterTokenForwardByTrackRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();

        // As with the TrackId variant, the constructor takes five arguments and no response
        // transformer is built. The result transformer is a new instance per request.
        return new GetMasterTokenForwardByTrackRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenForwardByTrackRequest.ResultTransformer(), requestFactory);
    }
}
