package com.yandex.mobile.ads.impl

import java.io.IOException

/** Holds the controller that binds the instream ad to its views while it is bound; AdPrepareHandler acts only then. */
internal class BindingControllerHolder {
    var bindingController: InstreamAdBinderController? = null

    fun isBound(): Boolean = bindingController != null
}

/** Tells the instream ad player's listener that an ad is prepared or failed to (AdPrepareHandler's names for the events). */
internal class AdPlayerEventsController {
    var listener: InstreamAdPlayerListener? = null

    fun onPrepared(videoAd: VideoAd) {
        listener?.onAdPrepared(videoAd)
    }

    fun onError(videoAd: VideoAd, error: PlaybackError) {
        listener?.onAdFailed(videoAd, error)
    }
}

/** Turns the ads loader's failure to prepare an ad into the playback error that the ad player's listener gets. */
internal class AdsLoaderPlaybackErrorConverter {
    fun convert(exception: IOException): PlaybackError = PlaybackError(exception.message)
}
