package com.yandex.mobile.ads.impl

import android.view.View
import java.lang.ref.WeakReference

/**
 * Binds one kind of an ad's media values ([T]) to a view of its own ([V]). The view is held
 * weakly, so a holder kept after its view has gone gives null.
 */
abstract class MediaViewHolder<V : View, T>(view: V) {

    private val viewReference = WeakReference(view)

    fun getView(): V? = viewReference.get()

    /** Whether the view already shows [value]. */
    abstract fun matches(view: V, value: T): Boolean

    abstract fun bind(view: V, value: T)

    /** Tags the view with [asset] and shows [value] in it; a null value leaves the view as it is. */
    open fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, value: T?) {
        val view = getView() ?: return
        viewConfigurator.setViewTag(view, asset)
        if (value != null) bind(view, value)
    }

    /** Whether the view is on screen and not transparent. */
    fun isVisible(): Boolean = getView()?.let { !DensityUtils.isHidden(it) } == true

    /** Clears what a bind left on the view, so that it can be bound anew; the base keeps nothing. */
    open fun reset(view: V) = Unit

    /** Frees what the holder keeps beside its view, once it is no longer used; the base keeps nothing. */
    open fun release() = Unit
}
