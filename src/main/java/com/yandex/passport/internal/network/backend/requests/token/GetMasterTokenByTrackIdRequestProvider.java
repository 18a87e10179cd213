/*
 * Assembles a GetMasterTokenByTrackIdRequest on each get() call. It uses the coroutine component,
 * HTTP use case, reporter and request factory taken from injected providers, plus a fresh result
 * transformer created here.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenByTrackIdRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider;

    /**
     * Raw Provider parameters go into typed fields unchecked. A provider that returns the wrong
     * type fails with ClassCastException inside get(), not here.
     */
    public GetMasterTokenByTrackIdRequestProvider(Provider coroutineProvider, Provider networkProvider, Provider reporterProvider, Provider requestFactoryProvider) {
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
        GetMasterTokenByTrackIdRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();

        // This request's constructor takes five arguments. No response transformer is created or
        // passed, unlike the code, cookie, device-code and MailishSocialTaskId variants.
        return new GetMasterTokenByTrackIdRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenByTrackIdRequest.ResultTransformer(), requestFactory);
    }
}
