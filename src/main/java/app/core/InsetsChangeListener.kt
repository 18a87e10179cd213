/*
 * Reapplies changed blur insets to each view keyed in the host's paddingsByView, then records them
 * as the host's current paddings.
 */
package app.core

import android.view.View

import ui.blur.BlurInsetsProvider

internal class InsetsChangeListener(
    private val insetsHost: ScreenPaddingsHelper,
) : BlurInsetsProvider.BlurInsetsListener {
    override fun onInsetsChanged(insets: BlurInsetsProvider.BlurInsets) {
        with(insetsHost) {
            // Views are only updated when the insets actually changed
            if (paddings.bottom != insets.bottom || paddings.top != insets.top) {
                paddingsByView.keys.forEach { view: View -> applyInsets(view, insets) }
            }
            // Recorded on every call, although only top and bottom are compared.
            paddings = insets
        }
    }
}
