// Stand-in for the maker's ads SDK internals (not available): the SDK's native ad view binder,
// only the two asset-click steps the app's merged click listeners call. The real SDK opens the
// asset's link and reports the click; the stand-in has no ad to act on, so both do nothing.
package com.yandex.mobile.ads.impl;

import android.view.View;

/** Binds a native ad to its views. */
public class uu0 {

    /** A click on [view] showing [asset] of the ad bound by [binder]. */
    public static void l(uu0 binder, nv.g_2 asset, View view) {
    }

    /** A click on [view] showing [asset], from the feed's ad slot. */
    public static void m(uu0 binder, nv.g_2 asset, View view) {
    }
}
