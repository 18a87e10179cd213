package com.yandex.mobile.ads.impl

/**
 * Gives a native ad's media view (of type [V]) to its controller, and shows, hides, binds and
 * updates it with the media data (of type [T]).
 */
interface MediaViewAdapter<V, T> {
    /** The media view, or null when the ad view has none. */
    fun getView(): V?

    fun showView(view: V)

    fun hideView()

    fun bindView(view: V, data: T)

    fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, data: T?)

    /** Whether the view already shows the data. */
    fun isValueValid(view: V, data: T): Boolean

    /** Puts new data into the view; false when the view can't take it. */
    fun updateView(view: V, data: T): Boolean
}
