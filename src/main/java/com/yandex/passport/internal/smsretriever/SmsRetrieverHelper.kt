package com.yandex.passport.internal.smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Waits for the sign-in SMS through Play Services' SMS retriever: once the SMS arrives its code
 * is kept in [storage] and "com.yandex.passport.internal.SMS_CODE_RECEIVED" is broadcast inside
 * the app (LocalBroadcastManager).
 */
internal class SmsRetrieverHelper(private val context: Context) {

    /** The code of the last SMS received, null when that SMS held none. */
    class Storage {
        @Volatile
        var smsCode: String? = null
    }

    val storage = Storage()

    /** Starts listening for one SMS; the wait ends with it or after the retriever's own timeout. */
    fun startSmsRetriever() {
        val appContext = context.applicationContext
        ContextCompat.registerReceiver(
            appContext,
            SmsReceiver(),
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        SmsRetriever.getClient(appContext).startSmsRetriever()
    }

    private inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            context.unregisterReceiver(this)
            val extras = intent.extras ?: return
            @Suppress("DEPRECATION")
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
            if (status.statusCode != CommonStatusCodes.SUCCESS) return
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
            storage.smsCode = message?.let { CODE.find(it)?.value }
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SMS_CODE_RECEIVED))
        }
    }

    private companion object {
        const val ACTION_SMS_CODE_RECEIVED = "com.yandex.passport.internal.SMS_CODE_RECEIVED"

        /** The code is the first run of 4 to 8 digits in the message. */
        val CODE = Regex("\\d{4,8}")
    }
}
