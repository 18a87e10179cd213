package com.yandex.mobile.ads.impl

import java.lang.ref.WeakReference

/**
 * A load controller as LoadControllerFactory takes it (BannerAdLoader's plain `AdLoadController`):
 * [onAdCreationFailed] tells it that its ad could not be created.
 */
interface BaseAdLoadController {
    fun onAdCreationFailed(error: AdFetchRequestError)
}

/**
 * The callback that LoadControllerFactory makes for a load controller. Its callers only build it,
 * so it holds what it is built with and has no other members.
 */
internal class AdLoadControllerCallback(
    loadController: BaseAdLoadController,
    safeEventListenerQuit: JobQuit,
    weakReference: WeakReference<BaseAdLoadController>
)
