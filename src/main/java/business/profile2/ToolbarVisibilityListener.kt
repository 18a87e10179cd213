/*
 * Watches app bar offset changes and tells the cover image controller when the collapsed toolbar
 * becomes shown or hidden.
 */
package business.profile2

import android.view.View
import com.google.android.material.appbar.AppBarLayout

internal class ToolbarVisibilityListener(private val prof: BusinessProfileScreen) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = with(prof) {
        val toolbarVisible = binding.collapsedToolbar.visibility == View.VISIBLE
        // Offsets change on every scroll step, so update() runs only when visibility actually
        // flips. Both INVISIBLE and GONE count as hidden.
        if (toolbarVisible != coverImageController.toolbarVisible) {
            coverImageController.toolbarVisible = toolbarVisible
            coverImageController.update()
        }
    }
}
