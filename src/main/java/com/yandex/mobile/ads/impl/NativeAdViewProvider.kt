package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup

/** Finds the views of a native ad's view by their ids. */
internal class NativeAdViewProvider {
    fun findView(adView: ViewGroup, viewId: Int): View? = adView.findViewById(viewId)
}
