package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Makes the layer of a native video ad's controls, above the video. It starts empty: the app's own
 * controls ([CustomControls]) stay in the app's layout.
 */
internal class ActionViewsContainerCreator {
    fun createActionViewsContainer(
        context: Context,
        videoOptions: VideoOptions,
        customControls: CustomControls,
        controlHider: Int,
    ): ActionViewsContainer = ActionViewsContainer(context)
}
