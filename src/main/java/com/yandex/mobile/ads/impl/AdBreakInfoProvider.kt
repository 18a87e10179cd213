package com.yandex.mobile.ads.impl

internal class AdBreakInfoProvider(
    private val adBreak: AdBreak,
) {

    /**
     * Fields of the break parameters come back null when the break has no parameters.
     */
    fun getAdSourceType(): AdSourceType = adBreak.adSource.type
    fun getBreakType(): String? = adBreak.adBreakParameters?.breakType
    fun getAdSourceId(): String? = adBreak.adSource.id
    fun getBreakId(): String? = adBreak.adBreakParameters?.breakId
    fun getRepeatAfter(): String? = adBreak.adBreakParameters?.repeatAfter
}
