package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet over a dimmed screen: [root] is the screen, [sheet] holds the content at its
 * bottom and [behavior] moves it (expand, drag down to hide).
 */
internal class LogoutBottomSheetUi(context: Context, content: View) {

    val sheet = FrameLayout(context).apply {
        setBackgroundColor(Color.WHITE)
        // Taps on the sheet's free space stay on the sheet.
        isClickable = true
        addView(content, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    val behavior = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        skipCollapsed = true
    }

    val root = CoordinatorLayout(context).apply {
        setBackgroundColor(0x66000000)
        addView(sheet, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also { it.behavior = behavior })
    }
}
