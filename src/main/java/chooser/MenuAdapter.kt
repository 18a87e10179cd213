package chooser

import android.view.View

/**
 * The chooser's menu of actions. Its holder keeps the menu's buttons and the panel they sit on,
 * so the whole menu can be enabled or disabled at once (the panel dims while it is disabled).
 */
class MenuAdapter {

    class MenuHolder(
        val buttons: List<View>,
        val panel: View,
    )
}
