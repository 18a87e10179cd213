/*
 * Builds an empty ImageView that is 28 dp square, laid out in a FrameLayout at the end edge with
 * the caller's right and top margins. Setting the image and click handling are left to the caller.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

internal class CloseButtonFactory(
    private val context: Context,
) {
    fun createCloseButton(
        rightMargin: Int,
        topMargin: Int,
    ): ImageView {
        val imageView = ImageView(context)
        val dp28 = context.dpToPx(28f)
        FrameLayout.LayoutParams(dp28, dp28).apply {
            gravity = Gravity.END
            this.rightMargin = rightMargin
            this.topMargin = topMargin
        }.also { layoutParams ->
            imageView.layoutParams = layoutParams
        }

        return imageView
    }
}
