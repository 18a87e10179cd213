// Stand-in for the maker's ads SDK internals (not available): the SDK's listener set, only the
// event interface the app implements.
package com.yandex.mobile.ads.impl;

/** A set of listeners that events are sent to one listener at a time. */
public final class en0 {
    private en0() {
    }

    /** One event, delivered to each listener in turn. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
