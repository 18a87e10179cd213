// Stand-in for the maker's ads SDK internals (not available): a second kind of value the ad
// player's analytics events carry; nothing in the app reads its contents.
package com.yandex.mobile.ads.impl;

/** A value handed to analytics listeners with an event. */
public final class jy {
}
