/*
 * AppBarLayout behavior that, on API S and newer, attaches an OffsetChangedRouter to the app bar
 * whenever it is laid out.
 */
package com.yandex.rhythm.core.blur.appbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.business.ui.OffsetChangedRouter

@Suppress("unused")
open class BlurAppBarBehavior : AppBarLayout.Behavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs the standard AppBarLayout layout, then on API S and newer registers an
     * OffsetChangedRouter. Subclasses override this to add listeners after calling super.
     */
    open fun J(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int) {
        super.onLayoutChild(parent, abl, layoutDirection)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            abl.addOnOffsetChangedListener(OffsetChangedRouter(1, abl))
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int): Boolean {
        // Returning true tells CoordinatorLayout the child has been laid out, so its default
        // layout is skipped.
        J(parent, child, layoutDirection)
        return true
    }
}
