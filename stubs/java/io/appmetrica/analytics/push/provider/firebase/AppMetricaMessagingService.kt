// Stand-in for the maker's push SDK (not the real SDK): the Firebase messaging service that push
// messages and new tokens reach; the app's push service extends it and adds its own handling.
package io.appmetrica.analytics.push.provider.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class AppMetricaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
