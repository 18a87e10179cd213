package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.monetization.ads.common.AdImpressionData

/** The view of a banner ad: it holds the ad's web view ([AdView], whose id is 2). */
internal open class BannerAdView(context: Context) : FrameLayout(context)

/** Hears a banner's show events: its impression, and the user leaving the app through it and coming back. */
internal interface BannerShowEventListener {
    fun onImpression(impressionData: AdImpressionData?)

    fun onLeftApplication()

    fun onReturnedToApplication()
}

/** The banner's view as the impression tracking sees it: visible while it is shown and not transparent. */
internal class BannerViewWrapper(private val view: View) : AdVisibilityValidator {
    override val isSuperviewVisible: Boolean
        get() = !DensityUtils.isHidden(view)
}
