/*
 * Handles a view click by running one of four actions chosen by the kind given at construction,
 * casting owner and data to the types that kind expects. StickersAdapter uses kind 0, so tapping a
 * sticker posts its item to the holder's selected event.
 */
package app.stickers

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.business.BusinessListener
import app.business.model.BusinessItem
import com.yandex.attachments.common.model.Item
import com.yandex.mobile.ads.impl.nv
import com.yandex.mobile.ads.impl.uu0
import com.yandex.passport.internal.ui.AlertDialogBuilder

class ClickHandler(
        private val owner: Any,
        private val kind: Int,
        private val data: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // If owner or data does not match the kind, the click throws ClassCastException;
        // construction does not check this.
        when (kind) {
            0 -> {
                (owner as StickerViewHolder).selected.post(data as Item)
            }
            1 -> {
                (owner as BusinessListener).binder.bind((data as BusinessItem).id)
            }
            2 -> {
                uu0.l(owner as uu0, data as nv.g_2, view)
            }
            else -> {
                val onClickListener = (owner as AlertDialogBuilder).positiveListener
                val alertDialog = data as AppCompatDialog
                // -1 is DialogInterface.BUTTON_POSITIVE. If the listener is null, only the
                // callback is skipped and the dialog still closes.
                onClickListener?.onClick(alertDialog, -1)
                alertDialog.dismiss()
            }
        }
    }
}
