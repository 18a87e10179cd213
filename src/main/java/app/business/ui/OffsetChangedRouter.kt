/*
 * Reacts to app bar scrolling. Kind 0 keeps the cover image controller's toolbar flag in step with
 * the collapsed toolbar's visibility, and every other kind asks the app bar to refresh its blur.
 */
package app.business.ui

import com.google.android.material.appbar.AppBarLayout
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import ui.blur.dispatchBlurUpdate

// App bar offset listener; [kind] selects the action run against [target].
class OffsetChangedRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(v: AppBarLayout?, n: Int) {
        when (kind) {
            0 -> {
                val f = target as BusinessScreenView
                val m = f.coverImageController
                val z = f.binding.collapsedToolbar.visibility == 0
                // The controller updates only when the flag actually changes, not on every offset.
                if (z != m.toolbarVisible) {
                    m.toolbarVisible = z
                    m.update()
                }
            }

            else -> (target as AppBarLayout).dispatchBlurUpdate()
        }
    }
}
