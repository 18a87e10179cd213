package app.appbar2

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

/**
 * Hide/show [targetView] when scrolled view (which is [anchorView]) moves above the
 * [AppBarLayout].
 *
 * While [targetView] is visible, its bottom part is clipped by the scrolled distance.
 */
class AnchorImageVisibility(private val anchorView: View, private val targetView: ImageView) : AppBarLayout.OnOffsetChangedListener {

    private var lastVisible: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val absOffset = -offset

        // Visible while the anchor's bottom is still below the scrolled distance, for example
        // bottom 300 with scroll 120.
        val visible = anchorView.bottom > absOffset
        if (visible) {
            // Clipping is updated on every offset while visible; the bottom never goes above
            // the view's own top.
            targetView.clipBounds = Rect(0, 0, targetView.width, max(targetView.height - absOffset, 0))
        }

        // Visibility is written only when it changes, and on the first callback because
        // lastVisible starts as null.
        if (lastVisible != visible) {
            lastVisible = visible
            targetView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
