package com.yandex.mobile.ads.impl

import com.monetization.ads.nativeads.CustomizableMediaView

/**
 * Binds a native ad's media value to the ad's media view; each kind of media (image, video, html)
 * shows it in its own way and names its type. Binding takes the view over ([bindView]), then shows
 * the value in it ([bindMediaValue]); the render controller fits the view to the media.
 */
abstract class MediaBinder(
    mediaView: CustomizableMediaView,
    private val mediaViewRenderController: MediaViewRenderController,
) : MediaViewHolder<CustomizableMediaView, MediaValue>(mediaView) {

    /** The kind of media that a binder shows; [value] is its name in the SDK's reports. */
    enum class MediaType(private val value: String) {
        IMAGE("image"),
        VIDEO("video"),
        HTML("html");

        fun value(): String = value
    }

    abstract val mediaType: MediaType

    /** Whether the media view already shows [mediaValue]. */
    abstract fun renderImage(mediaView: CustomizableMediaView, mediaValue: MediaValue): Boolean

    /** Puts [mediaValue] into the binder's own views, without the media view. */
    abstract fun resetImage(mediaValue: MediaValue)

    override fun matches(view: CustomizableMediaView, value: MediaValue): Boolean = renderImage(view, value)

    override fun bind(view: CustomizableMediaView, value: MediaValue) {
        bindView(view)
        bindMediaValue(view, value)
    }

    open fun bindView(mediaView: CustomizableMediaView) = mediaViewRenderController.show(mediaView)

    open fun bindMediaValue(mediaView: CustomizableMediaView, mediaValue: MediaValue) =
        mediaViewRenderController.render(mediaView, mediaValue)

    /** Shows [mediaValue] in the binder's own views; the media view is left as it is. */
    fun bindMediaValue(mediaValue: MediaValue) = resetImage(mediaValue)

    fun bindMediaValueToView(mediaView: CustomizableMediaView, mediaValue: MediaValue) = bind(mediaView, mediaValue)

    /** Releases what the binder holds for its media (a player, a web view); the base holds nothing. */
    open fun destroy() = Unit
}
