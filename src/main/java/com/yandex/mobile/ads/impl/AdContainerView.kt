/*
 * A FrameLayout that can carry an AdControlsViewHolder for the ad controls it hosts; its four
 * constructors forward to FrameLayout's, so it can be built in code or inflated from XML with
 * style attributes.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal open class AdContainerView : FrameLayout {

    /**
     * Null until a caller assigns it; this class never reads or writes it itself.
     */
    var adUiElements: AdControlsViewHolder? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
