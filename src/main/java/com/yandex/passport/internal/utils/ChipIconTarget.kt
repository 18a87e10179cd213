package com.yandex.passport.internal.utils

import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.chip.Chip

/** An image request's target that shows the image as the chip's icon. */
class ChipIconTarget(private val chip: Chip) : Target {
    override fun onStart(placeholder: Drawable?) = show(placeholder)

    override fun onSuccess(result: Drawable) = show(result)

    override fun onError(error: Drawable?) = show(error)

    private fun show(drawable: Drawable?) {
        chip.chipIcon = drawable
        chip.isChipIconVisible = drawable != null
    }
}
