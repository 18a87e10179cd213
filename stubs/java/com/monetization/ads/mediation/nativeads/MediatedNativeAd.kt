// Stand-in for the maker's ads mediation library (not the real library): a native ad that a mediated network
// loaded, handing over its assets.
package com.monetization.ads.mediation.nativeads

interface MediatedNativeAd {
    val mediatedNativeAdAssets: MediatedNativeAdAssets
}
