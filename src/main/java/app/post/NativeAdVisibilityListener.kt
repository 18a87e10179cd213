package app.post

import feed.post.ui.NativeAdViewHolder

/**
 * Plays the ad's video while its row is the central item of the idle list and pauses it when the
 * row leaves the center; bannerStarted keeps each switch to one call.
 */
class NativeAdVisibilityListener(private val owner: NativeAdDelegate) :
    VisibilityListener<NativeAdViewHolder> {

    override fun onSnapScrollUpdate(holder: NativeAdViewHolder, visibility: Float, isCentral: Boolean) {
        val controller = holder.bannerAdController ?: return
        if (isCentral && !holder.bannerStarted) {
            holder.bannerStarted = true
            controller.play()
        } else if (!isCentral && holder.bannerStarted) {
            holder.bannerStarted = false
            controller.pause()
        }
    }
}
