/*
 * Inflates a LayoutDesign's layout into the given container through ViewInflater.inflateLayout,
 * using the container's context and the design's view class, and casts the result to the design's
 * view type.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup

internal class ViewInflater2<V : ViewGroup>(
    private val safeLayoutInflater: ViewInflater<V>
) {

    constructor() : this(ViewInflater<V>())

    fun inflate(container: ViewGroup, layoutDesign: LayoutDesign<V>): V {
        val viewContext = container.context
        return ViewInflater.inflateLayout(
            context = viewContext,
            layoutClass = layoutDesign.viewClass,
            layout = layoutDesign.layoutId,
            parent = container
        ) as V
    }
}
