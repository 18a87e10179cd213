/*
 * Shows a flat grey placeholder behind image views that have no image yet, then cross-fades to the
 * image once one is loaded. The constructor paints the backgrounds, and animateIn is meant to be
 * called after images are set.
 */
package com.yandex.mobile.ads.impl

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/**
 * This object animates replacing a color placeholder with the image.
 * On creation, image views without an image get the placeholder color as background.
 *
 * @param imageViews - views with media content
 */
class ImagePlaceholderAnimator(
    private vararg val imageViews: ImageView
) {

    init {
        applyPlaceholderBackground()
    }

    fun animateIn() {
        // Each view's background is cast to ColorDrawable, which setBackgroundColor in
        // applyPlaceholderBackground provides; a view given some other background would throw
        // here.
        for (imagePlaceholder in imageViews) {
            val backgroundDrawable =
                imagePlaceholder.background as ColorDrawable
            val foregroundDrawable = imagePlaceholder.drawable
            // Animates only views that now have an image and still show the opaque placeholder;
            // views that had an image at construction have a transparent background, alpha 0, and
            // are skipped. Both 500 ms animations start together, so the placeholder fades out
            // while the image fades in.
            if (foregroundDrawable != null &&
                backgroundDrawable.alpha == 255
            ) {
                val propertyValue0 =
                    PropertyValuesHolder.ofInt("alpha", 255, 0)
                val background =
                    ObjectAnimator.ofPropertyValuesHolder(backgroundDrawable, propertyValue0)
                background.target = backgroundDrawable
                background.duration = 500L
                background.start()
                val propertyValue255 =
                    PropertyValuesHolder.ofInt("alpha", 0, 255)
                val foreground =
                    ObjectAnimator.ofPropertyValuesHolder(foregroundDrawable, propertyValue255)
                foreground.target = foregroundDrawable
                foreground.duration = 500L
                foreground.start()
            }
        }
    }

    /**
     * Views lacking a drawable get the placeholder color; the others get a transparent background,
     * which keeps animateIn from fading them. Calling it again after images change resets that
     * choice.
     */
    fun applyPlaceholderBackground() {
        for (imagePlaceholder in imageViews) {
            if (imagePlaceholder != null) {
                val imageForeground = imagePlaceholder.drawable
                if (imageForeground == null) {
                    imagePlaceholder.setBackgroundColor(placeholderColor)
                } else {
                    imagePlaceholder.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    private companion object {
        val placeholderColor: Int = Color.parseColor("#eaeaea")
    }
}
