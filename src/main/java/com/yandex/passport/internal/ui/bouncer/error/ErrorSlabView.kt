package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.widget.TextView
import com.yandex.passport.R
import layoutdsl.BackgroundScope
import layoutdsl.BaseUi
import layoutdsl.ConstraintSet
import layoutdsl.ConstraintSet.Side
import viewdsl.foregroundColor

/**
 * The error slab's details block: the time, the application id, the error and the device id, one
 * small line each, stacked from the top. The presenter fills the lines and copies them on a click.
 */
internal class ErrorSlabView(activity: Activity) : BaseUi(activity) {

    val dateTime: TextView = line()
    val appId: TextView = line()
    val details: TextView = line()
    val deviceId: TextView = line()

    private fun line() = TextView(ctx).also { add(it) }.apply {
        textSize = 12f
        foregroundColor = R.color.passport_error_slab_text_secondary
    }

    override fun BackgroundScope.applyStyle() {
        isClickable = true
    }

    override fun ConstraintSet.applyConstraints() {
        var above: TextView? = null
        for (view in listOf(dateTime, appId, details, deviceId)) {
            val top = above
            invoke({
                width(0)
                height(-2)
                connect(
                    if (top == null) Side.TOP to Side.TOP of 0 else Side.TOP to Side.BOTTOM of top,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0,
                )
            }, view)
            above = view
        }
    }
}
