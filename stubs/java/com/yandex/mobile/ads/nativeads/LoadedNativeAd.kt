// Stand-in for the maker's ads SDK (not the real SDK): a native ad that the ad service's stand-in
// answered with. Binding puts its texts into the ad view's children tagged "title", "body", "domain"
// and "call_to_action", and a plain placeholder image (a solid 2:1 block) into the media view; a click on
// any of these views opens the ad's link (its domain's site) in another app, as the SDK's click
// listener does (the app module's impl/ClickListenerConfigurator, which this module can't call).
package com.yandex.mobile.ads.nativeads

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import stubs.ads.AdContent

internal class LoadedNativeAd(private val content: AdContent) : NativeAd {
    override val adAssets = NativeAdAssets(image = NativeAdImage(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT))

    /** Throws when the ad view lacks a view for one of the texts, as the SDK does for views that don't fit. */
    override fun bindNativeAd(binder: NativeAdViewBinder) {
        val root = binder.nativeAdView
        val open = View.OnClickListener { view ->
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://${content.domain}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        mapOf("title" to content.title, "body" to content.body, "domain" to content.domain, "call_to_action" to content.callToAction)
            .forEach { (asset, text) ->
                val view = root.findViewWithTag<TextView>(asset) ?: throw IllegalArgumentException("No view for the ad's $asset")
                view.text = text
                view.setOnClickListener(open)
            }
        val media = binder.mediaView ?: return
        media.removeAllViews()
        media.setOnClickListener(open)
        media.addView(
            ImageView(media.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_XY
                setImageDrawable(GradientDrawable().apply {
                    setColor(PLACEHOLDER_COLOR)
                    setSize(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT)
                })
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    private companion object {
        const val PLACEHOLDER_WIDTH = 1200
        const val PLACEHOLDER_HEIGHT = 600
        const val PLACEHOLDER_COLOR = 0xFFFFB300.toInt()
    }
}
