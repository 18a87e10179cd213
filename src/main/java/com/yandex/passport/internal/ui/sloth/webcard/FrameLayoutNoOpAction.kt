/*
 * A function for FrameLayout that does nothing when invoked.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.widget.FrameLayout

object FrameLayoutNoOpAction : (FrameLayout) -> Unit {
    override fun invoke(frameLayout: FrameLayout) {}
}
