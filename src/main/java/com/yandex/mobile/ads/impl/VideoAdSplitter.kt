/*
 * Splits pod items by their isVmap flag into two lists and keeps the input order; flagged items go
 * into the second list of the result and the others into the first.
 */
package com.yandex.mobile.ads.impl

object VideoAdSplitter {

    @JvmStatic
    fun splitVideoAds(videoAds: List<AdPodItem>): VideoAdGroups {
        val instreamAds = mutableListOf<AdPodItem>()
        val instreamVideoAds = mutableListOf<AdPodItem>()

        videoAds.forEach { adPodItem ->
            if (adPodItem.isVmap) {
                instreamVideoAds.add(adPodItem)
            } else {
                instreamAds.add(adPodItem)
            }
        }

        return VideoAdGroups(instreamAds, instreamVideoAds)
    }
}
