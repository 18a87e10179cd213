/*
 * Assembles a GetMasterTokenByMailishSocialTaskIdRequest on each get() call. It obtains the
 * coroutine component, HTTP use case and reporter from injected providers and asks the concrete
 * factory provider for a new RequestFactory. It creates fresh response and result transformers and
 * passes all six pieces to the request constructor.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetMasterTokenByMailishSocialTaskIdRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    /**
     * Typed as the concrete factory provider class rather than Provider<RequestFactory>, so only
     * that class can be supplied here.
     */
    public final GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider requestFactoryProvider;

    public GetMasterTokenByMailishSocialTaskIdRequestProvider(Provider coroutineProvider, Provider networkProvider, Provider reporterProvider, GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider requestFactoryProvider) {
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
        // That provider's get() is declared to return Object, so the cast is needed. It also
        // builds a new factory on every call.
        GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory requestFactory = (GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory) requestFactoryProvider.get();

        return new GetMasterTokenByMailishSocialTaskIdRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, new GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer(), new GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer(), requestFactory);
    }
}
