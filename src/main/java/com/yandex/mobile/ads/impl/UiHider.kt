package com.yandex.mobile.ads.impl

/** Hides some of the controls of a video ad. */
internal interface UiHider {
    fun hideAdUiElements(uiElements: AdControlsViewHolder)
}
