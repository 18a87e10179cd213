/*
 * Handles confirmation in the account deletion dialog by posting a DeleteAccount wish for the
 * chosen account to the owning dialog's wishSource.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish

internal class DeleteAccountListener(
    private val dialog: DeleteAccountDialog,
    private val account: MasterAccount
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val dialog = dialogInterface as AlertDialog
        // The owning DeleteAccountDialog is kept only to reach its wishSource, so each click posts
        // exactly one wish for the account given at construction.
        this.dialog.wishSource.postWish(BouncerWish.DeleteAccount(account))
    }
}
