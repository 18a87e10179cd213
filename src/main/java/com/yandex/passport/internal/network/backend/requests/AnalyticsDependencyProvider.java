/*
 * Supplies GetDeviceCodeRequest.ResultTransformer instances for injection.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;

import javax.inject.Provider;

public final class AnalyticsDependencyProvider implements Provider {
    public final Provider<AnalyticsTrackerWrapper> analyticsTracker;

    public AnalyticsDependencyProvider(Provider<AnalyticsTrackerWrapper> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The tracker is fetched on every get, so each call builds a new transformer around
        // whatever the tracker provider returns at that moment.
        AnalyticsTrackerWrapper analyticsTracker = this.analyticsTracker.get();
        return new GetDeviceCodeRequest.ResultTransformer(analyticsTracker);
    }
}
