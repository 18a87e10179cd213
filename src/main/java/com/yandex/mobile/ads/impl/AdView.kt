package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView

/** The SDK's view of an HTML ad: a web view that shows the markup that the ad response carries. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class AdView(
    context: Context,
    adResponse: AdResponse<String>,
    val adConfiguration: AdRequestConfiguration,
) : WebView(context) {

    init {
        settings.javaScriptEnabled = true
        adResponse.adObject?.let { loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
    }

    // Made on the first add: WebView's constructor already reports visibility, before this class's fields are set.
    private var visibilityChangeListeners: MutableSet<VisibilityChangeListener>? = null

    fun addVisibilityChangeListener(listener: VisibilityChangeListener) {
        (visibilityChangeListeners ?: LinkedHashSet<VisibilityChangeListener>().also { visibilityChangeListeners = it }) += listener
    }

    fun removeVisibilityChangeListener(listener: VisibilityChangeListener) {
        visibilityChangeListeners?.remove(listener)
    }

    /** The view's or an ancestor's visibility changed: the listeners hear the view's visibility. */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        visibilityChangeListeners?.toList()?.forEach { it.onVisibilityChanged(getVisibility()) }
    }
}

/** Hears an ad view's visibility change (one of View's VISIBLE, INVISIBLE, GONE). */
interface VisibilityChangeListener {
    fun onVisibilityChanged(visibility: Int)
}

/** Whether an ad view can be seen: it and all its ancestors are visible and it is in a window. */
class AdViewVisibilityValidator(private val adView: AdView) {
    fun isValid(): Boolean = adView.isShown && adView.windowVisibility == View.VISIBLE
}
