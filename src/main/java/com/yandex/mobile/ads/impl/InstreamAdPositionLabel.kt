/*
 * Fills the ad controls' close text view with a localized format string applied to the ad's
 * position and total count. Nothing happens when that view is absent.
 */
package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.R

internal class InstreamAdPositionLabel(
    private val position: Int,
    private val totalCount: Int,
) : UiElementsBinder {

    private companion object {
        private val positionTextResId =
            R.string.monetization_ads_internal_instream_ad_position
    }

    override fun bindUiElements(uiElements: AdControlsViewHolder) {
        val closeButton = uiElements.closeTextView()
        closeButton?.let {
            val positionText = it.context.resources.getString(positionTextResId)
            // The format receives position first and totalCount second.
            it.text = String.format(positionText, position, totalCount)
        }
    }
}
