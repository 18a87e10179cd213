package com.yandex.mobile.ads.impl

/**
 * One ad of an ad pod; [isVmap] tells an ad that came from a VMAP playlist. A native pod's page also has its
 * [duration] in ms, its page [config] and what moves the pod on from it ([trigger]).
 */
class AdPodItem(
    val isVmap: Boolean,
    val duration: Long = 0L,
    val config: PageConfig? = null,
    val trigger: PageTrigger? = null,
)

/** A native ad pod: its pages' items, shown one after another by AdPodPager. */
internal class AdPod(val pods: List<AdPodItem>) {
    val lastPodIndex: Int get() = pods.lastIndex
}

/** How a pod's page is set: a [PageState.LAST] page moves straight on to the pod's final page. */
class PageConfig(val pageState: PageState)

enum class PageState { REGULAR, LAST }

/** What moves a pod on from a page when it is skipped: a MANUAL page waits for the user's own step. */
enum class PageTrigger { AUTO, MANUAL }

/** Video ads split by [VideoAdSplitter]: those that stand alone and those of a VMAP playlist. */
class VideoAdGroups(val instreamAds: List<AdPodItem>, val instreamVideoAds: List<AdPodItem>)
