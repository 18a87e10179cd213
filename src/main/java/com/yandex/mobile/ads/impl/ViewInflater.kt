/*
 * Inflates a layout and casts it to the requested class, with the parent used only for layout
 * params and never attached.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewInflater<T : View> {

    companion object {

        @JvmStatic
        fun inflateLayout(context: Context, layoutClass: Class<*>, layout: Int, parent: ViewGroup?): View? {
            return try {
                // A mismatched class makes cast throw. That is caught like any inflation error:
                // the exception is logged and null is returned.
                val inflatedView = layoutClass.cast(LayoutInflater.from(context).inflate(layout, parent, false))
                inflatedView as View?
            } catch (e: Exception) {
                Logger.logError(e)
                null
            }
        }
    }
}
