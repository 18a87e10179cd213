/*
 * Assembles a new GetTrackPayloadRequest on each get() call. The coroutine component, OkHttp
 * request use case, network result reporter and request factory come from injected providers,
 * while two transformers, one for the response and one for the result, are created in get()
 * itself. It is the only provider here that passes six constructor arguments. Because Provider is
 * raw, get() returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetTrackPayloadRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetTrackPayloadRequest.TrackPayloadRequestFactory> factoryProvider;

    public GetTrackPayloadRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<GetTrackPayloadRequest.TrackPayloadRequestFactory> provider4) {
        this.coroutineProvider = provider;
        this.networkProvider = provider2;
        this.reporterProvider = provider3;
        this.factoryProvider = provider4;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        // The response transformer and the result transformer are separate objects, each created
        // afresh for every request instance.
        GetTrackPayloadRequest.TrackPayloadResponseTransformer trackPayloadResponseTransformer = new GetTrackPayloadRequest.TrackPayloadResponseTransformer();
        GetTrackPayloadRequest.TrackPayloadResultTransformer trackPayloadResultTransformer = new GetTrackPayloadRequest.TrackPayloadResultTransformer();
        GetTrackPayloadRequest.TrackPayloadRequestFactory trackPayloadRequestFactory = this.factoryProvider.get();
        // Arguments are positional: the response transformer must precede the result transformer,
        // and the factory comes last; swapping the two transformers would only compile if their
        // types allow it, so keep this order in step with the constructor.
        return new GetTrackPayloadRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, trackPayloadResponseTransformer, trackPayloadResultTransformer, trackPayloadRequestFactory);
    }
}
