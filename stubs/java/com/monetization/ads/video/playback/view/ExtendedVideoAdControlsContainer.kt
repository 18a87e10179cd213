// Stand-in for the maker's ads library (not the real library): the container view of a video
// ad's controls, inflated from a layout; a plain frame that holds them.
package com.monetization.ads.video.playback.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExtendedVideoAdControlsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
