// Stand-in for the maker's ads SDK internals (not available): the SDK's native ad assets, only the
// asset type the app's merged click listeners pass on.
package com.yandex.mobile.ads.impl;

/** The assets of a native ad. */
public final class nv {
    private nv() {
    }

    /** One clickable asset of the ad. */
    public static final class g_2 {
    }
}
