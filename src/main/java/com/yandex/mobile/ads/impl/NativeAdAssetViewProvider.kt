package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.mobile.ads.R

/** Finds the views of a native ad's assets in the ad's container, by their ids. */
class NativeAdAssetViewProvider {
    fun getWarningView(container: ViewGroup): TextView? = container.findViewById(R.id.warning)

    fun getFeedbackView(container: ViewGroup): View? = container.findViewById(R.id.feedback)
}
