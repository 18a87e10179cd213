package com.yandex.mobile.ads.impl

import android.view.ViewGroup

class NativeVideoCompleteController<V : ViewGroup> @JvmOverloads constructor(
    nativeMediaContent: NativeMediaContent,
    videoEventController: VideoCompletionNotifier,
    contentCompleteControllerFactory: NativeMediaContentBinder = NativeMediaContentBinder(videoEventController, nativeMediaContent)
) : ContainerBinder<V> {
    /**
     * May be null, in which case release and pause do nothing.
     */
    private val contentCompleteController: ContentCompleteController? = contentCompleteControllerFactory.createVideoAdView()

    override fun release(container: V) {
        contentCompleteController?.release()
    }

    override fun pause() {
        contentCompleteController?.pause()
    }
}
