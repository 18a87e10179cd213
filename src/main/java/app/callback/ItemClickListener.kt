package app.callback

import android.view.View
import app.chooser2.AttachChooserController

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ItemClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // The skip button (shown only with a caption text) is reported with its view.
            13 -> (target as AttachChooserController.ChooserViewBinder).onSkipClicked(view)
        }
    }
}
