/*
 * App bar behavior that extends BlurAppBarBehavior and, on API S and newer, also attaches an
 * AppBarFadeListener during layout.
 */
package com.yandex.rhythm.core.blur.appbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.appbar.AppBarFadeListener
import com.google.android.material.appbar.AppBarLayout

class BlurDisappearAppBarBehavior : BlurAppBarBehavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * super.J performs the layout and adds the OffsetChangedRouter first, so the fade listener is
     * registered after it.
     */
    override fun J(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int) {
        super.J(parent, abl, layoutDirection)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            abl.addOnOffsetChangedListener(AppBarFadeListener(abl))
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int): Boolean {
        // Same delegation as the parent: layout runs through the overridden J, and true tells
        // CoordinatorLayout the child is already laid out.
        J(parent, child, layoutDirection)
        return true
    }
}
