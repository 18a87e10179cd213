package com.yandex.rhythm.metrica.push

import analytics.Dependencies
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProvider

import io.appmetrica.analytics.push.provider.firebase.AppMetricaMessagingService

import logging.Logger

import app.metrica.MetricaReporter

public class FirebasePushService : AppMetricaMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // The parent handles the message first; the analytics report is added after it.
        super.onMessageReceived(message)
        // A push of the login SDK's sign-in service (it carries the SDK's protocol version) goes to
        // the SDK's handler, through the SDK's provider as a client's call.
        if (message.data.containsKey("passp_am_proto")) {
            val data = Bundle().apply { message.data.forEach { (key, value) -> putString(key, value) } }
            val method = PassportMethod.OnPushMessageReceivedMethod(message.from.orEmpty(), data)
            contentResolver.call(InternalProvider.getUri(this), method.name, null, method.toBundle())
        }
        // Only applications that expose analytics report the push event.
        when (val application = application) {
            is Dependencies -> (application.getAnalytics() as MetricaReporter).reportEvent2(
                application.getEventDataFactory().create("app", "push")
                    .withEvent("received") {
                        // Records whether push notifications are allowed at the moment the message
                        // arrives.
                        put(NotificationManagerCompat.from(application).areNotificationsEnabled(), "enabled")
                    }
            )
        }
    }

    override fun onNewToken(newToken: String) {
        // The check avoids building the log string when logging is off.
        if (Logger.isEnabled()) {
            Logger.d("FirebasePushService", "AppMetricaPush new firebase token value $newToken")
        }
        // Passes the token on to the parent after logging it.
        super.onNewToken(newToken)
        // Kept for the login SDK, which subscribes its accounts' pushes with it.
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(KEY_TOKEN, newToken).apply()
    }

    companion object {
        const val PREFERENCES = "firebase_push"
        const val KEY_TOKEN = "token"
    }
}
