/*
 * Picks the first layout design, in list order, whose condition applies to the given context, or
 * null if none applies.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup

internal class LayoutDesignSelector<V : ViewGroup>(
    private val layoutDesigns: List<LayoutDesign<V>>,
) {

    fun selectLayoutDesign(context: Context): LayoutDesign<V>? {
        return layoutDesigns.firstOrNull { it.condition().isApplicable(context) }
    }
}
