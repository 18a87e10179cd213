// Stand-in for the maker's ads library (not the real one): the SDK's own frame of a native ad,
// which its layout designs are inflated into and bound to.
package com.monetization.ads.nativeads

import android.content.Context
import android.util.AttributeSet
import com.yandex.mobile.ads.nativeads.NativeAdView

open class ExtendedNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NativeAdView(context, attrs)
