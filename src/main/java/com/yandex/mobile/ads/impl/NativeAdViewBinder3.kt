/*
 * Gives the favicon and icon views of a native ad view fixed resource ids: bind finds both through
 * a NativeAdAssetsBinder built from the assets and icon view identifier, and sets an id only on
 * views it finds; unbind does nothing.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup
import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.R

internal class NativeAdViewBinder3(
    private val nativeAdAssets: NativeAdAssets2,
    private val iconViewIdentifier: Int
) : ContainerBinder<ViewGroup> {

    override fun bind(viewGroup: ViewGroup) {
        // Any other ViewGroup makes this cast throw ClassCastException.
        val adView = viewGroup as ExtendedNativeAdView

        val assetsBinder = NativeAdAssetsBinder(
            nativeAdAssets, iconViewIdentifier, NativeAdViewProvider()
        )
        val iconMediaView = assetsBinder.getFaviconView(adView)
        val mediaView = assetsBinder.getIconView(adView)

        iconMediaView?.id = R.id.favicon
        mediaView?.id = R.id.icon
    }

    override fun unbind() {
        // No-op
    }

}
