/*
 * Configures native ad views. Each asset's click setup goes to ClickListenerConfigurator with the
 * asset's own link or a fallback link, and each view is tagged by asset name.
 */
package com.yandex.mobile.ads.impl

import android.view.View

internal class NativeAdViewBinder2(
    private val nativeAdViewAdapter: NativeAdViewAdapter,
    private val clickListenerConfigurator: ClickListenerConfigurator,
    private val defaultConfigurator: Link?,
    private val tagCreator: ViewTagCreator
) : ViewConfigurator {

    override fun bindClickListener(
        asset: Asset<*>,
        clickListenerConfigurable: ClickListenerConfigurable
    ) {
        // Uses defaultConfigurator when the asset has no link; both may be null.
        val extension = asset.getLink() ?: defaultConfigurator
        clickListenerConfigurator.configure(
            asset = asset,
            extension = extension,
            nativeAdViewAdapter = nativeAdViewAdapter,
            clickListenerConfigurable = clickListenerConfigurable
        )
    }

    override fun setViewTag(
        view: View,
        asset: Asset<*>
    ) {
        // A tag that is already set is kept, so binding again does not overwrite it.
        if (view.tag == null) {
            view.tag = tagCreator.createTag(asset.getAssetName())
        }
    }
}
