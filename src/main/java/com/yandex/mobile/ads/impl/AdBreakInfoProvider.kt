/*
 * Reads fields of one ad break: source type and id from its ad source, while breakType, breakId
 * and repeatAfter are null when it has no parameters.
 */
package com.yandex.mobile.ads.impl

internal class AdBreakInfoProvider(
    private val adBreak: AdBreak,
) {

    fun getAdSourceType(): AdSourceType = adBreak.getAdSource().type
    fun getBreakType(): String? = adBreak.getAdBreakParameters()?.breakType
    fun getAdSourceId(): String? = adBreak.getAdSource().id
    fun getBreakId(): String? = adBreak.getAdBreakParameters()?.breakId
    fun getRepeatAfter(): String? = adBreak.getAdBreakParameters()?.repeatAfter
}
