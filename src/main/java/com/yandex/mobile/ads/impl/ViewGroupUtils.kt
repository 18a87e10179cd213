/*
 * Clears child views of a ViewGroup by posting the work to the main looper, optionally keeping the
 * last child. It calls release on removed children that implement ViewReleasable.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {

    /**
     * Created on first use, then reused for every post.
     */
    private val mainHandler : Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    const val ZERO = 0

    /**
     * Posts [ViewGroup] clear action on main thread
     */
    @JvmStatic
    fun postRemoveViews(viewGroup: ViewGroup?, removeAll: Boolean) {
        // Runs later even when called on the main thread, and a null group is checked only when
        // the posted work runs.
        mainHandler.post {
            removeViews(viewGroup, removeAll)
        }
    }

    private fun removeViews(viewGroup: ViewGroup?, removeAll: Boolean) {
        if (viewGroup != null && viewGroup.childCount > ZERO) {
            var count = viewGroup.childCount
            // Unless all children are removed, the last child is kept.
            if (!removeAll)
                count -= 1

            // With one child and removeAll false, count drops to 0 and nothing is removed.
            if (count > 0) {
                // Releasable children are collected first and released after removal.
                val viewList = ArrayList<View>(count)
                for (index in ZERO until count) {
                    val view = viewGroup.getChildAt(index)
                    if (view is ViewReleasable) viewList.add(view)
                }
                viewGroup.removeViews(ZERO, count)
                for (index in viewList.indices) {
                    (viewList[index] as ViewReleasable).release()
                }
                viewList.clear()
            }
        }
    }
}
