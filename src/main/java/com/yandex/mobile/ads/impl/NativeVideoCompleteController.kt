/*
 * Ties a native video's completion handling to binding the ad container.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup

internal class NativeVideoCompleteController<V : ViewGroup> @JvmOverloads constructor(
    nativeMediaContent: NativeMediaContent,
    videoEventController: VideoCompletionNotifier,
    contentCompleteControllerFactory: NativeMediaContentBinder = NativeMediaContentBinder(videoEventController, nativeMediaContent)
) : ContainerBinder<V> {
    /**
     * May be null, in which case bind and unbind do nothing.
     */
    private val contentCompleteController: ContentCompleteController? = contentCompleteControllerFactory.createVideoAdView()

    /**
     * The container itself is unused; binding only attaches the controller, and unbind detaches
     * it.
     */
    override fun bind(container: V) {
        contentCompleteController?.attach()
    }

    override fun unbind() {
        contentCompleteController?.detach()
    }
}
