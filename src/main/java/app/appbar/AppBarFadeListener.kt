package app.appbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

// Fades the view out while the app bar collapses and hides it once it is fully transparent.
class AppBarFadeListener(val view: ViewGroup) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    // Offset is zero or negative, so alpha drops twice as fast as the bar collapses: height 100,
    // offset -25 gives 0.5, offset -50 gives 0, clamped below.
    view.alpha = if (view.height == 0) 1f else max(0f, (1 + 2f * verticalOffset / view.height))

    // Only flips visibility when the state differs, so repeated offsets cause no redundant layout
    // changes.
    if (view.alpha == 0f && view.visibility == View.VISIBLE) {
      view.visibility = View.INVISIBLE
    } else if (view.alpha > 0 && view.visibility != View.VISIBLE) {
      view.visibility = View.VISIBLE
    }
  }
}
