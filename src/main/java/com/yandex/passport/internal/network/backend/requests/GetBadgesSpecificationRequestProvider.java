/*
 * Assembles a new GetBadgesSpecificationRequest on each get() call from a coroutine component, an
 * OkHttp request use case, a network result reporter, a freshly made response transformer and a
 * request factory. Unlike most sibling providers, it holds the concrete
 * GetBadgesSpecificationRequestFactoryProvider rather than a typed Provider, so the factory
 * arrives as Object and is cast. Since Provider is raw, get() itself also returns Object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;
import javax.inject.Provider;

public final class GetBadgesSpecificationRequestProvider implements Provider {
    public final Provider<CoroutineComponent> coroutineProvider;
    public final Provider<OkHttpRequestUseCase> networkProvider;
    public final Provider<NetworkResultReporter> reporterProvider;
    /**
     * Typed as the concrete factory provider class, whose get() is shown to always build a
     * BadgesSpecificationRequestFactory.
     */
    public final GetBadgesSpecificationRequestFactoryProvider factoryProvider;

    public GetBadgesSpecificationRequestProvider(Provider<CoroutineComponent> provider, Provider<OkHttpRequestUseCase> provider2, Provider<NetworkResultReporter> provider3, GetBadgesSpecificationRequestFactoryProvider factoryProvider) {
        this.coroutineProvider = provider;
        this.networkProvider = provider2;
        this.reporterProvider = provider3;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        CoroutineComponent coroutineComponent = this.coroutineProvider.get();
        OkHttpRequestUseCase okHttpRequestUseCase = this.networkProvider.get();
        NetworkResultReporter networkResultReporter = this.reporterProvider.get();
        // Created directly, so each request instance gets its own transformer.
        GetBadgesSpecificationRequest.ResponseTransformer responseTransformer = new GetBadgesSpecificationRequest.ResponseTransformer();
        // The cast cannot fail while GetBadgesSpecificationRequestFactoryProvider keeps returning
        // BadgesSpecificationRequestFactory; replacing that provider's return value would turn
        // this into a ClassCastException.
        GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory badgesSpecificationRequestFactory = (GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory) this.factoryProvider.get();
        // Arguments go by position; the transformer sits between the reporter and the factory.
        return new GetBadgesSpecificationRequest(coroutineComponent, okHttpRequestUseCase, networkResultReporter, responseTransformer, badgesSpecificationRequestFactory);
    }
}
