/*
 * On each insets change, makes the bar's total height its base height plus the bottom inset and
 * resizes the container to match. It then has BottomBarViewController force insets re-dispatch,
 * republish the height and refresh snackbar margins.
 */
package navbar.bottom

import android.widget.FrameLayout
import androidx.core.graphics.Insets
import app.ui2.InsetsDispatcher

internal class BottomBarInsetsListener(private val controller: BottomBarViewController, private val container: FrameLayout) : InsetsDispatcher.StateListener {
    override fun onInsetsChanged(insets: Insets) {
        controller.bottomBarTotalHeight = controller.bottomBarBaseHeight + insets.bottom
        val layoutParams = container.layoutParams
        layoutParams.height = controller.bottomBarTotalHeight
        container.layoutParams = layoutParams
        controller.applyWindowInsets(true)
        controller.updateBottomBarHeight(controller.bottomBarConfigurationProvider)
        controller.snackbarViewMarginController.updateMargins()
    }
}
