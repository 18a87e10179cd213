// Stand-in for the maker's ads mediation library (not the real library): an image of a native ad
// that a mediated network hands over, by URL, with its size when known and its drawable when loaded.
package com.monetization.ads.mediation.nativeads

import android.graphics.drawable.Drawable

class MediatedNativeAdImage(
    val url: String,
    val width: Int = 0,
    val height: Int = 0,
    val drawable: Drawable? = null,
)
