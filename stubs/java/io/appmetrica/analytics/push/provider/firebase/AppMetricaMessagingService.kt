// Stand-in for the maker's push SDK (not the real SDK): the Firebase messaging service that push
// messages and new tokens reach; the app's push service extends it and adds its own handling.
// A push of the SDK carries its notification under the data key "yamp", here as JSON with "title",
// "text" and "uri"; unless a push filter silences it, it is shown, and its tap opens the uri in the
// app (the launcher activity, with the uri as its data). Other pushes are left to the app.
package io.appmetrica.analytics.push.provider.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.push.AppMetricaPush
import io.appmetrica.analytics.push.model.PushMessage
import org.json.JSONObject

open class AppMetricaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val bundle = Bundle().apply { message.data.forEach { (key, value) -> putString(key, value) } }
        val pushMessage = PushMessage(bundle)
        val payload = pushMessage.payload?.let(::JSONObject) ?: return
        val silenced = AppMetricaPush.filters.map { it.filter(pushMessage) }.firstOrNull { !it.shown }
        if (silenced != null) {
            AppMetricaYandex.log += "push silenced ${silenced.category}"
            return
        }
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        val open = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent().setPackage(packageName))
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(payload.optString("uri")))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val id = nextId++
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(payload.optString("title"))
            .setContentText(payload.optString("text"))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(id, notification)
        AppMetricaYandex.log += "push shown ${payload.optString("uri")}"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    companion object {
        const val CHANNEL_ID = "appmetrica_push"
        private var nextId = 1
    }
}
