/*
 * Builds and shows a confirmation dialog for removing a MasterAccount. The positive button gets a
 * DeleteAccountListener holding this dialog object and the account, and that listener posts the
 * deletion wish through wishSource. The negative button gets a CancelDialogListener, which posts
 * nothing.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData

internal class DeleteAccountDialog(
        val activity: Activity,
        val wishSource: BouncerWishSource
) {

    /**
     * A non-null format is used as a String.format pattern with the primary display name as its
     * only argument, e.g. "Remove %s?" becomes "Remove " plus that name plus "?"; null falls back
     * to the localized string resource.
     */
    fun showDialog(account: MasterAccount, format: String?) {
        val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.passport_delete_account_dialog_title)
                .setMessage(
                        if (format != null) {
                            format.format(account.getPrimaryDisplayName())
                        } else {
                            activity.getString(R.string.passport_delete_account_dialog_text, account.getPrimaryDisplayName())
                        }
                )
                .setPositiveButton(R.string.passport_delete_account_dialog_delete_button, DeleteAccountListener(
                    this@DeleteAccountDialog,
                        account
                ))
                .setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, CancelDialogListener())
                .create()
        // The dialog is built with create() and shown at once; the caller keeps no reference to
        // it.
        dialog.show()
    }

    /** Offers to remove the account of the row [item]. */
    fun showDeleteDialog(item: AccountItemData) = showDialog(item.masterAccount, null)
}
