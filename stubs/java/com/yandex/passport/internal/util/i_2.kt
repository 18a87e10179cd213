package com.yandex.passport.internal.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

/**
 * Stand-in for the login SDK's "copy debug information" dialog button (shrunk name i_2): puts the
 * collected text on the clipboard.
 */
class i_2(private val context: Context, private val debugInfo: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("debug", debugInfo))
    }
}
