// Stand-in for the maker's ads SDK internals (not available): the SDK player's analytics listener,
// only the members the app calls.
package com.yandex.mobile.ads.impl;

/** Hears the ad player's analytics events, each with the time it happened at. */
public interface rb_2 {

    /** Hears an event that carries one value. */
    void a(a_2 eventTime, pb1 value);

    /** Hears an event that carries the other kind of value. */
    void b(a_2 eventTime, jy data);

    /** When, in playback, an event happened. */
    interface a_2 {
    }
}
