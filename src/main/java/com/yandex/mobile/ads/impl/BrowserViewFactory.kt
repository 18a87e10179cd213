package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The in-ad browser's colours: a light top bar with dark text. */
internal object BrowserColors {
    fun getBackgroundColor(): Int = Color.rgb(0xF2, 0xF2, 0xF2)

    fun getTextColor(): Int = Color.rgb(0x21, 0x21, 0x21)
}

/** Makes the in-ad browser's top bar views: the page title and the loading progress bar. */
internal object BrowserViewFactory {
    fun createTitleView(context: Context): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(BrowserColors.getTextColor())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val padding = DensityUtils.dpToPx(context, 12f)
        setPadding(padding, padding, padding, padding)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    fun createProgressBar(context: Context): ProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            isIndeterminate = false
        }
}
