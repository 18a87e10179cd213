// Stand-in for the maker's ads mediation library (not the real library): the assets of a mediated native ad, each
// null when the network gave none.
package com.monetization.ads.mediation.nativeads

class MediatedNativeAdAssets(
    val title: String? = null,
    val body: String? = null,
    val domain: String? = null,
    val rating: Float? = null,
    val icon: MediatedNativeAdImage? = null,
    val favicon: MediatedNativeAdImage? = null,
    val image: MediatedNativeAdImage? = null,
)
