package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.ProgressBar
import com.yandex.mobile.ads.R

/** Finds the close control of a native ad's layout and the bar of its countdown; a layout may have neither. */
internal class NativeAdControlViewProvider {
    fun getCloseButton(container: View): View? = container.findViewById(R.id.close)

    fun getProgressBar(container: View): ProgressBar? = container.findViewById(R.id.close_progress_view)
}
