/*
 * Closes a dialog through DialogUtils.dismissSafely; close also notifies the content close
 * listener after dismissing, while dismiss only hides the dialog.
 */
package com.yandex.mobile.ads.impl

import android.app.Dialog

internal class DialogCloseHandler(
    private val dialog: Dialog,
    private val contentCloseListener: ContentCloseListener
) : DialogCloseListener {

    override fun close() {
        DialogUtils.dismissSafely(dialog)
        contentCloseListener.onContentClosed()
    }

    override fun dismiss() {
        DialogUtils.dismissSafely(dialog)
    }
}
