package com.yandex.mobile.ads.impl

/** One ad of an ad pod; [isVmap] tells an ad that came from a VMAP playlist. */
class AdPodItem(val isVmap: Boolean)

/** Video ads split by [VideoAdSplitter]: those that stand alone and those of a VMAP playlist. */
class VideoAdGroups(val instreamAds: List<AdPodItem>, val instreamVideoAds: List<AdPodItem>)
