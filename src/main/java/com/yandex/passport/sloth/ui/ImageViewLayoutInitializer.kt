/*
 * Acts as a (View) -> Unit callback. It casts the view to ImageView, so any other type throws
 * ClassCastException. It then sets params built by the factory at wrap-content, with the width
 * widened to MATCH_PARENT while the height stays wrap-content.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import layouts.LayoutParamsFactory

class ImageViewLayoutInitializer(
    private val viewFactory: LayoutParamsFactory
): (View) -> Unit {

    override fun invoke(view: View) {
        (view as ImageView).apply {
            this.layoutParams = viewFactory.create(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                width = MATCH_PARENT
                height = WRAP_CONTENT
            }
        }
    }

}
