/*
 * Builds a loading view: a black LoadingProgressView that holds a progress bar both as a
 * constructor argument and as its child view.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Color
import android.view.View

internal class LoadingViewCreator(
    private val progressBarCreator: ProgressBarCreator = ProgressBarCreator(),
) {
    fun createLoadingView(context: Context): LoadingProgressView {
        val progressBar = progressBarCreator.createProgressBar(context).apply {
            // The bar starts hidden, so nothing shows until it is made visible.
            visibility = View.GONE
        }

        val customLoaderView = LoadingProgressView(context, progressBar).apply {
            addView(progressBar)
            setBackgroundColor(Color.BLACK)
        }

        return customLoaderView
    }
}
