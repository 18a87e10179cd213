package com.yandex.mobile.ads.impl

import android.view.ViewGroup

/** Sizes that an ad request takes when its caller gives none. */
object AdSizeDefaults {

    /** The ad spans the whole width of its container. */
    const val FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT
}
