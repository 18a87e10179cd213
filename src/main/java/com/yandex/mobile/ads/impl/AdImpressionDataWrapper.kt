/*
 * Adapts an AdImpressionData to the public ImpressionData interface and passes its raw data
 * through unchanged. Two wrappers are equal when their wrapped data are equal, and the hash comes
 * from the wrapped object, so equality and hashing agree.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Wraps an [AdImpressionData] instance as an [ImpressionData].
 */
class AdImpressionDataWrapper(
    private val impressionData: AdImpressionData,
) : ImpressionData {

    override fun getRawData(): String {
        return impressionData.rawData
    }

    override fun equals(other: Any?): Boolean {
        return other is AdImpressionDataWrapper && other.impressionData == impressionData
    }

    override fun hashCode(): Int {
        return impressionData.hashCode()
    }
}
