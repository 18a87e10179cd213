/*
 * Enables the refresh layout only when the last offset allowed it and suppressed is false; offset
 * events set the allowed flag, and updateEnabled combines it with suppressed.
 */
package app.appbar2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Enables [SwipeRefreshLayout] only while the app bar is fully expanded or a refresh is running.
 */
class SwipeRefreshEnabler(private val refreshLayout: SwipeRefreshLayout) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Setting this has no effect by itself; call updateEnabled to apply it.
     */
    var suppressed: Boolean = false
    private var lastEnabled: Boolean? = null

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        val shouldBeEnabled = offset == 0 || refreshLayout.isRefreshing
        if (lastEnabled != shouldBeEnabled) {
            lastEnabled = shouldBeEnabled
            updateEnabled()
        }
    }

    fun updateEnabled() {
        // Before the first offset, lastEnabled is null, so refresh stays disabled.
        val enable = lastEnabled == true && !suppressed
        if (enable != refreshLayout.isEnabled) {
            refreshLayout.isEnabled = enable
        }
    }
}
