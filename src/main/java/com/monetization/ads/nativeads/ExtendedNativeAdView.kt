package com.monetization.ads.nativeads

import android.content.Context
import android.util.AttributeSet
import com.yandex.mobile.ads.nativeads.NativeAdView

/** The SDK's own frame of a native ad, which its layout designs are inflated into and bound to. */
open class ExtendedNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NativeAdView(context, attrs)
