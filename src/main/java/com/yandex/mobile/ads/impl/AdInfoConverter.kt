/*
 * Maps an internal ad description to the public AdInfo, copying the ad unit id and request id and
 * rebuilding the size.
 */
package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.AdSize

class AdInfoConverter {

    fun toAdInfo(coreAdInfo: CoreAdInfo): AdInfo {
        val sizeCoreAdInfo = coreAdInfo.sizeInfo
        // No sizeInfo gives a null size, not a zero-sized AdSize.
        val size = sizeCoreAdInfo?.run {
            AdSize(width, height)
        }

        return AdInfo(
            coreAdInfo.adUnitId,
            size,
            coreAdInfo.requestId
        )
    }
}
