package com.yandex.passport.internal.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import app.business.ui.ViewClickRouter
import com.yandex.passport.R

/**
 * Test screen of the SDK's push notifications: it builds a notification from the entered title and
 * text and posts it on the SDK's channel (NotificationHelper.PASSPORT_CHANNEL_ID), to see how a
 * push looks. The send button posts it on a worker thread.
 */
internal class NotificationsBuilderActivity : AppCompatActivity() {

    private lateinit var titleInput: EditText
    private lateinit var textInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleInput = EditText(this).apply { hint = "title" }
        textInput = EditText(this).apply { hint = "text" }
        val sendButton = Button(this).apply {
            text = "send"
            setOnClickListener(ViewClickRouter(4, this@NotificationsBuilderActivity))
        }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleInput)
                addView(textInput)
                addView(sendButton)
            }
        )
    }

    /** Posts the notification with the entered title and text; safe to call off the main thread. */
    fun postNotification() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.getNotificationChannel(NotificationHelper.PASSPORT_CHANNEL_ID) == null
        ) {
            manager.createNotificationChannel(
                NotificationChannel(
                    NotificationHelper.PASSPORT_CHANNEL_ID,
                    getString(R.string.passport_push_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val notification = NotificationCompat.Builder(this, NotificationHelper.PASSPORT_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(titleInput.text.toString())
            .setContentText(textInput.text.toString())
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val NOTIFICATION_ID = 1
    }
}
