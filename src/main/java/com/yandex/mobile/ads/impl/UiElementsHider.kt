package com.yandex.mobile.ads.impl

import android.view.View

/**
 * Hides some UI elements of the ad.
 */
internal class UiElementsHider : UiHider {

    override fun hideAdUiElements(uiElements: AdControlsViewHolder) {
        // Both views are optional; missing ones are skipped.
        uiElements.ratingView()?.visibility = View.GONE
        uiElements.priceView()?.visibility = View.GONE
    }
}
