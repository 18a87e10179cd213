/*
 * Creates a new GetMasterTokenByCookieRequest.ResultTransformer on each get() call, wrapping the
 * AnalyticsTrackerWrapper obtained from the injected provider at that moment.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import javax.inject.Provider;

public final class GetMasterTokenByCookieRequestAnalyticsProvider implements Provider {
    /**
     * Queried once per get(), not at construction.
     */
    public final Provider<AnalyticsTrackerWrapper> analyticsProvider;

    public GetMasterTokenByCookieRequestAnalyticsProvider(Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        return new GetMasterTokenByCookieRequest.ResultTransformer(analyticsProvider.get());
    }
}
