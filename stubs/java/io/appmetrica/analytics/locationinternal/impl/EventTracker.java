// Stand-in for the maker's AppMetrica location module (not the real library): counts a tracked event.
package io.appmetrica.analytics.locationinternal.impl;

public interface EventTracker {
    void trackEvent();
}
