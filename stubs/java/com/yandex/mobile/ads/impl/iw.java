// Stand-in for the maker's ads SDK internals (not available): the SDK player's analytics
// collector, only the event step the app calls.
package com.yandex.mobile.ads.impl;

/** Sends the ad player's analytics events to its listeners. */
public final class iw {
    private iw() {
    }

    /** Delivers one event with [value] at [eventTime] to [listener]. */
    public static void S(rb_2.a_2 eventTime, pb1 value, rb_2 listener) {
        listener.a(eventTime, value);
    }

    /** Delivers one event with [data] at [eventTime] to [listener]. */
    public static void t(rb_2.a_2 eventTime, jy data, rb_2 listener) {
        listener.b(eventTime, data);
    }
}
