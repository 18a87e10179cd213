/*
 * Builds a NativeVideoView from a loading placeholder, a texture view for playback and a container
 * of action controls, and gives it a "native_video_view" tag.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.TextureView
import android.view.View

internal class NativeVideoViewFactory internal constructor(
    private val actionViewsContainerCreator: ActionViewsContainerCreator,
    private val placeholderViewCreator: LoadingViewCreator,
) {
    constructor() : this(ActionViewsContainerCreator(), LoadingViewCreator())

    fun createVideoView(
        context: Context,
        videoOptions: VideoOptions,
        customControls: CustomControls,
        controlHider: Int,
    ): NativeVideoView {
        // All three children start GONE, so nothing shows until one of them is made visible.
        val textureView = TextureView(context).apply {
            visibility = View.GONE
        }

        val actionViewsContainer = actionViewsContainerCreator.createActionViewsContainer(
            context,
            videoOptions,
            customControls,
            controlHider
        ).apply {
            visibility = View.GONE
        }

        val placeholderView = placeholderViewCreator.createLoadingView(context).apply {
            visibility = View.GONE
        }

        return NativeVideoView(
            context = context,
            placeholderView = placeholderView,
            textureView = textureView,
            actionViewsContainer = actionViewsContainer,
        ).apply {
            // Children added later draw above earlier ones in the default drawing order, so the
            // action controls sit over the video, which sits over the placeholder.
            addView(placeholderView)
            addView(textureView)
            addView(actionViewsContainer)
            tag = ViewTagCreator().createTag("native_video_view")
        }
    }
}
