package app.callback

import android.view.View
import app.chooser2.MenuAdapter
import com.yandex.passport.internal.ui.authsdk.AuthSdkFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ActionClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * The value of action picks the branch and fixes the type target must have; a mismatched pair
     * throws ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (action) {
            // The crop screen's title button leaves the crop without applying it.
            0 -> (target as CropBrick).callback.onCropCancelled()
            // The other account button opens the account chooser, as the change account menu
            // item does.
            4 -> (target as AuthSdkFragment).viewModel.requestAccountChange(true)
            // A menu row reports the item it is bound to now.
            7 -> {
                val holder = target as MenuAdapter.MenuItemViewHolder
                holder.listener.onMenuItemSelected(holder.item!!)
            }
        }
    }
}
