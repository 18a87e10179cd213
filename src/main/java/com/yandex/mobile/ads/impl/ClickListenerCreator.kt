package com.yandex.mobile.ads.impl

import android.view.View

/** Makes the listener that opens [link] when a view of an ad is clicked. */
fun interface ClickListenerCreator {
    fun createClickListener(link: Link): View.OnClickListener
}
