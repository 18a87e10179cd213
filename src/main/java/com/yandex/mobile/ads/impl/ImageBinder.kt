/*
 * Binds an ImageValue to an ImageView. bind draws the provider's bitmap, either through the
 * smart-center renderer or directly. matches asks the validator whether the current drawable
 * already shows the value, and reset clears both the drawable and the renderer's state.
 */
package com.yandex.mobile.ads.impl

import android.widget.ImageView

class ImageBinder constructor(
    view: ImageView,
    private val imageProvider: ImageProvider,
    private val imageValueValidator: ImageValueValidator,
    private val smartCenterImageRenderer: SmartCenterImageRenderer
) : MediaViewHolder<ImageView, ImageValue>(view) {

    constructor(view: ImageView, imageProvider: ImageProvider) :
            this(view, imageProvider, ImageValueValidator(imageProvider), SmartCenterImageRenderer())

    override fun reset(view: ImageView) {
        view.setImageDrawable(null)
        smartCenterImageRenderer.clear(view)
        super.reset(view)
    }

    override fun matches(imageView: ImageView, imageValue: ImageValue): Boolean {
        return imageValueValidator.isValid(imageView.drawable, imageValue)
    }

    override fun bind(view: ImageView, imageValue: ImageValue) {
        // With no bitmap from the provider, the view is left as it is.
        val imageBitmap = imageProvider.getBitmap(imageValue) ?: return

        if (imageValue.smartCenterSettings != null) {
            smartCenterImageRenderer.render(view, imageValue, imageBitmap)
        } else {
            view.setImageBitmap(imageBitmap)
        }
    }
}
