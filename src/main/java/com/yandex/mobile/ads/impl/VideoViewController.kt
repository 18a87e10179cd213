package com.yandex.mobile.ads.impl

import android.view.View

/**
 * @param V Type of the media view.
 * @param T Type of the data bound to the view.
 */
class VideoViewController<V : View?, T>(private val viewAdapter: MediaViewAdapter<V, T>) {
    /**
     * Shows the media view if the adapter has one.
     */
    fun show() {
        // Does nothing when the adapter has no view.
        val mediaView = viewAdapter.getView() ?: return
        viewAdapter.showView(mediaView)
    }

    /**
     * Hides the media view.
     */
    fun hide() {
        viewAdapter.hideView()
    }

    /**
     * Binds the data to the media view and makes the view visible.
     */
    fun bind(data: T) {
        val mediaView = viewAdapter.getView() ?: return
        viewAdapter.bindView(mediaView, data)
        mediaView.setVisibility(View.VISIBLE)
    }

    fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, data: T?) {
        // The view is only checked for presence; the asset is bound by the adapter itself.
        viewAdapter.getView() ?: return
        viewAdapter.bindAsset(asset, viewConfigurator, data)
    }
    /**
     * Updates the media view with the data; returns false when there is no view.
     */
    fun update(data: T): Boolean {
        val mediaView = viewAdapter.getView()
        // Short-circuits, so updateView is never called without a view.
        return mediaView != null && viewAdapter.updateView(mediaView, data)
    }

    /** Whether the media view already shows the data; false when there is no view. */
    fun isValueValid(data: T): Boolean {
        val mediaView = viewAdapter.getView()
        return mediaView != null && viewAdapter.isValueValid(mediaView, data)
    }

}
