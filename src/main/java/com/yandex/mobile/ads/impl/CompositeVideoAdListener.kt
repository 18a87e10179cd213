/*
 * Forwards every video ad callback to each listener in the list, in list order, with the same
 * arguments. No call is guarded, so a listener that throws stops that event from reaching the
 * listeners after it, and an empty list makes each callback a no-op.
 */
package com.yandex.mobile.ads.impl

/**
 * A listener present twice in the list receives each event twice.
 */
internal class CompositeVideoAdListener(
    private val listeners: List<VideoAdListener>
) : VideoAdListener {

    override fun onCreativePlayback(videoAdCreativePlayback: VideoAdCreativePlayback) {
        listeners.forEach { listener  ->
            listener.onCreativePlayback(videoAdCreativePlayback)
        }
    }

    override fun onVideoAdLoaded(videoAd: VideoAd2) {
        listeners.forEach { loadListener ->
            loadListener.onVideoAdLoaded(videoAd)
        }
    }

    override fun onVideoAdStarted(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdStarted(videoAd)
        }
    }

    override fun onVideoAdPaused(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdPaused(videoAd)
        }
    }

    override fun onVideoAdResumed(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdResumed(videoAd)
        }
    }

    override fun onVideoAdCompleted(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdCompleted(videoAd)
        }
    }

    /**
     * Errors are forwarded like any other event; the composite adds no handling of its own.
     */
    override fun onVideoAdError(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdError(videoAd)
        }
    }

    override fun onVideoAdSkipped(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdSkipped(videoAd)
        }
    }

    override fun onVideoAdClicked(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdClicked(videoAd)
        }
    }

    override fun onVideoAdFinished(videoAd: VideoAd2) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdFinished(videoAd)
        }
    }

    /**
     * The progress value reaches each listener exactly as received, with no range check.
     */
    override fun onVideoAdProgress(videoAd: VideoAd2, progress: Float) {
        listeners.forEach { renderingListener ->
            renderingListener.onVideoAdProgress(videoAd, progress)
        }
    }
}
