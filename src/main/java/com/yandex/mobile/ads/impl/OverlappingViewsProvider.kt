package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Finds the views that are drawn over a view: at each level up to the root, the shown siblings
 * after the view's branch whose visible rect meets the view's.
 */
internal class OverlappingViewsProvider {
    fun getOverlappingViews(view: View): List<View> {
        val overlapping = ArrayList<View>()
        val viewRect = Rect()
        if (!view.getGlobalVisibleRect(viewRect)) return overlapping
        var child = view
        var parent = child.parent as? ViewGroup
        while (parent != null) {
            for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
                val sibling = parent.getChildAt(i)
                val siblingRect = Rect()
                if (sibling.isShown && sibling.getGlobalVisibleRect(siblingRect) && Rect.intersects(siblingRect, viewRect)) {
                    overlapping.add(sibling)
                }
            }
            child = parent
            parent = child.parent as? ViewGroup
        }
        return overlapping
    }
}
