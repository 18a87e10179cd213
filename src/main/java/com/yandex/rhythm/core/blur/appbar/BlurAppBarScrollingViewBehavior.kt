/*
 * Scrolling-content behavior that lets the app bar overlap the scrolling child only on API S and
 * newer.
 */
package com.yandex.rhythm.core.blur.appbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class BlurAppBarScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Below S the content is placed under the header as usual.
     */
    override fun shouldHeaderOverlapScrollingChild(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
