/*
 * Renders subclass Compose content inside a ComposeView child of the container, switching its
 * visibility and content on show and hide.
 */
package feed.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import app.theme.AppTheme

abstract class ComposeViewItem : ViewItem {

    override fun hide(container: ViewGroup) {
        val composeView = getOrCreateComposeView(container)
        // Clearing the content drops the composition while hidden; hide also creates the
        // ComposeView when none exists yet.
        composeView.setContent {}
        composeView.visibility = View.GONE
    }

    override fun show(container: ViewGroup) {
        val composeView = getOrCreateComposeView(container)
        composeView.visibility = View.VISIBLE
        composeView.setContent {
            AppTheme(false) {
                renderContent()
            }
        }
    }

    @Composable
    abstract fun renderContent()

    companion object {
        fun getOrCreateComposeView(container: ViewGroup): ComposeView {
            // Takes the first ComposeView child, so every ComposeViewItem shown in the same
            // container shares one view and the latest show replaces earlier content.
            var composeView = container.children.filterIsInstance<ComposeView>().firstOrNull()
            if (composeView == null) {
                composeView = ComposeView(container.context)
                composeView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                container.addView(composeView)
            }
            return composeView
        }
    }
}
