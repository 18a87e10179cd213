/*
 * Builds a new GetTrackFromMagicRequest on every get() call from a coroutine component, an OkHttp
 * request use case, a network result reporter, a track result transformer and a commit request
 * factory. All parts except the transformer come from injected providers; the transformer is
 * created in get() itself. Since Provider is raw, get() returns Object and callers cast to
 * GetTrackFromMagicRequest.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetTrackFromMagicRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    public final Provider<GetTrackFromMagicRequest.CommitRequestFactory> factoryProvider;

    public GetTrackFromMagicRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, Provider<GetTrackFromMagicRequest.CommitRequestFactory> provider4) {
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
        // Created here instead of injected, giving each request instance its own transformer.
        GetTrackFromMagicRequest.TrackResultTransformer trackResultTransformer = new GetTrackFromMagicRequest.TrackResultTransformer();
        GetTrackFromMagicRequest.CommitRequestFactory commitRequestFactory = this.factoryProvider.get();
        // Parameters are positional: transformer fourth, factory fifth; a reordered constructor
        // must be matched here.
        return new GetTrackFromMagicRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, trackResultTransformer, commitRequestFactory);
    }
}
