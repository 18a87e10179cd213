package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import com.yandex.passport.R
import slab.BouncerViewBinding
import slab.SlotView
import views.AnimationTarget

/**
 * The roundabout's header, which [LogoBrandingBinder] binds: a slot that shows the branding's logo,
 * and the close button at its end.
 */
internal class RoundaboutView(activity: Activity) : FrameLayout(activity), AnimationTarget {

    val slotHolder = BouncerViewBinding(SlotView(activity))

    val closeButton = ImageButton(activity).apply {
        id = R.id.close_button
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        contentDescription = activity.getString(android.R.string.cancel)
    }

    init {
        addView(slotHolder.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
