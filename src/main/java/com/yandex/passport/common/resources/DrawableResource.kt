package com.yandex.passport.common.resources

import android.content.Context
import android.graphics.drawable.Drawable

/** A drawable named by its resource id. */
data class DrawableResource(val id: Int) {

    companion object {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
    }
}
