package com.yandex.mobile.ads.impl

/** Fills some of the controls of a video ad. */
internal interface UiElementsBinder {
    fun bindUiElements(uiElements: AdControlsViewHolder)
}
