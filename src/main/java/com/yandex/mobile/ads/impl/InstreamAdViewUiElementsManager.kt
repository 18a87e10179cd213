package com.yandex.mobile.ads.impl

import android.widget.ProgressBar

/** Finds the controls of an instream ad's view. */
internal class InstreamAdViewUiElementsManager {
    /** The progress bar among the view's ad controls, if it has them and one. */
    fun getProgressBar(instreamAdView: AdContainerView): ProgressBar? = instreamAdView.adUiElements?.progressBar()
}
