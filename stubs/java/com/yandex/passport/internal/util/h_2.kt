package com.yandex.passport.internal.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

/**
 * Stand-in for the login SDK's "send debug information by email" dialog button (shrunk name h_2):
 * opens a mail app with the collected text.
 */
class h_2(private val context: Context, private val debugInfo: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_TEXT, debugInfo)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
