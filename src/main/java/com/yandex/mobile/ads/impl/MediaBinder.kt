package com.yandex.mobile.ads.impl

import com.monetization.ads.nativeads.CustomizableMediaView

/**
 * Binds a native ad's media value to the ad's media view; each kind of media (image, video, html)
 * shows it in its own way ([bind]) and names its type.
 */
abstract class MediaBinder(mediaView: CustomizableMediaView) :
    MediaViewHolder<CustomizableMediaView, MediaValue>(mediaView) {

    /** The kind of media that a binder shows; [value] is its name in the SDK's reports. */
    enum class MediaType(private val value: String) {
        IMAGE("image"),
        VIDEO("video"),
        HTML("html");

        fun value(): String = value
    }

    abstract fun getMediaType(): MediaType

    /** Shows [mediaValue] in the binder's view, if the view is still there. */
    fun bindMediaValue(mediaValue: MediaValue) {
        getView()?.let { bindMediaValueToView(it, mediaValue) }
    }

    fun bindMediaValueToView(mediaView: CustomizableMediaView, mediaValue: MediaValue) = bind(mediaView, mediaValue)

    /** Releases what the binder holds for its media (a player, a web view); the base holds nothing. */
    open fun destroy() = Unit
}
