/*
 * Supplies SendAuthToTrackRequest for injection. Each get reads five dependencies: dispatchers,
 * network client, reporter, request factory, and a UsingMasterTokenRequestUseCase typed to this
 * request's Params and Result. It passes them in that order to a new request, so every call yields
 * a separate request object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase;

import javax.inject.Provider;

public final class SendAuthToTrackRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineDispatchers;
    public final Provider<OkHttpRequestUseCase> networkClient;
    public final Provider<SendAuthToTrackRequest.RequestFactory> requestFactoryProvider;
    public final Provider<NetworkResultReporter> reporter;
    /**
     * This provider is typed to SendAuthToTrackRequest.Params and Result, so a use case for
     * another request cannot be wired in without a compile error.
     */
    public final Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> useCaseProvider;

    public SendAuthToTrackRequestProvider(Provider<CoroutineComponent> coroutineDispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<NetworkResultReporter> reporter, Provider<SendAuthToTrackRequest.RequestFactory> requestFactoryProvider, Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> useCaseProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.requestFactoryProvider = requestFactoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CoroutineComponent coroutineDispatchers = this.coroutineDispatchers.get();
        OkHttpRequestUseCase networkClient = this.networkClient.get();
        NetworkResultReporter reporter = this.reporter.get();
        SendAuthToTrackRequest.RequestFactory requestFactory = this.requestFactoryProvider.get();
        // The use case is read last, after the factory. Every value is fetched fresh on each call
        // and none is kept.
        UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result> useCase = this.useCaseProvider.get();
        return new SendAuthToTrackRequest(coroutineDispatchers, networkClient, reporter, requestFactory, useCase);
    }
}
