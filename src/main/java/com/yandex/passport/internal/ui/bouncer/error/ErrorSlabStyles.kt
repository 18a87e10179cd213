/*
 * Holds a shared style for the slab's primary text: 14 sp regular font in the slab's primary text
 * color, with 1 sp of extra line spacing.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import dimens.DimenUtils
import views.ViewStyler

internal object ErrorSlabStyles {

    class StyleTarget<V : View>

    @JvmField
    val primaryTextStyle: ViewStyle = object : ViewStyle {
        override fun applyTo(view: View) {
            // Applying this style to a view that is not a TextView throws ClassCastException.
            val textView = view as TextView
            textView.textSize = 14f
            ViewStyler.setTextColorResource(textView, R.color.passport_error_slab_text_primary)
            ViewStyler.setFontResource(textView, R.font.ya_regular)
            ViewStyler.setLineSpacing(textView, DimenUtils.sp(1))
        }
    }
}
