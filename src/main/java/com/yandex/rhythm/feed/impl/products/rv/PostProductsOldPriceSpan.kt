/*
 * Styles old-price text at an absolute pixel size rounded from the given sp value, and adds
 * strike-through, a resource colour and a font.
 */
package com.yandex.rhythm.feed.impl.products.rv

import android.content.Context
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.yandex.rhythm.R
import ui.units.Dimension
import ui.units.DimensionUnit

class PostProductsOldPriceSpan(
    val context: Context,
    @ColorRes val colorRes: Int,
    textSizeInSp: Int,
) : AbsoluteSizeSpan(
    Dimension(textSizeInSp.toFloat(), DimensionUnit.SP).roundedPixels,
) {

    override fun updateDrawState(paint: TextPaint) {
        // The super call sets the size first. Colour and font are then resolved from the context
        // on every call.
        super.updateDrawState(paint)

        paint.isStrikeThruText = true
        paint.color = ContextCompat.getColor(context, colorRes)
        paint.typeface = ResourcesCompat.getFont(context, R.font.ya_regular)
    }
}
