package com.yandex.passport.internal.ui.bouncer.error

import android.view.View

/** A style of the error slab: applied to a view, it sets that view's look. */
internal interface ViewStyle {
    fun applyTo(view: View)
}
