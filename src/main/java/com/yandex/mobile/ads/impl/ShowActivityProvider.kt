package com.yandex.mobile.ads.impl

import android.app.Activity

/** Names the activity that shows a full-screen ad. */
interface ShowActivityProvider {
    fun getShowActivityClass(): Class<out Activity>
}
