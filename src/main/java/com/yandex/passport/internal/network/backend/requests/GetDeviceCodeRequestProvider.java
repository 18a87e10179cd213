/*
 * Supplies GetDeviceCodeRequest for injection. Each get reads the dispatchers, network client and
 * reporter from their providers and builds a fresh response transformer directly. It then takes
 * the result transformer and request factory from the two concrete providers and passes all six to
 * a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;

import javax.inject.Provider;

public final class GetDeviceCodeRequestProvider implements Provider {
    public final AnalyticsDependencyProvider analyticsDependencyProvider;
    public final Provider<CoroutineComponent> coroutineDispatchers;
    public final GetDeviceCodeDependenciesProvider dependenciesProvider;
    public final Provider<OkHttpRequestUseCase> networkClient;
    public final Provider<NetworkResultReporter> reporter;

    /**
     * The first three providers arrive raw and are stored in typed fields without a check. A
     * provider of the wrong type therefore only fails, with ClassCastException, when get assigns
     * its value to a typed local.
     */
    public GetDeviceCodeRequestProvider(Provider coroutineDispatchers, Provider networkClient, Provider reporter, AnalyticsDependencyProvider analyticsDependencyProvider, GetDeviceCodeDependenciesProvider dependenciesProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.analyticsDependencyProvider = analyticsDependencyProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CoroutineComponent coroutineDispatchers = this.coroutineDispatchers.get();
        OkHttpRequestUseCase networkClient = this.networkClient.get();
        NetworkResultReporter reporter = this.reporter.get();
        // The response transformer needs no dependencies, so it is created here rather than
        // injected.
        GetDeviceCodeRequest.ResponseTransformer responseTransformer = new GetDeviceCodeRequest.ResponseTransformer();
        // These casts always succeed, because AnalyticsDependencyProvider and
        // GetDeviceCodeDependenciesProvider each return only that type.
        GetDeviceCodeRequest.ResultTransformer resultTransformer = (GetDeviceCodeRequest.ResultTransformer) this.analyticsDependencyProvider.get();
        GetDeviceCodeRequest.RequestFactory requestFactory = (GetDeviceCodeRequest.RequestFactory) this.dependenciesProvider.get();
        return new GetDeviceCodeRequest(coroutineDispatchers, networkClient, reporter, responseTransformer, resultTransformer, requestFactory);
    }
}
