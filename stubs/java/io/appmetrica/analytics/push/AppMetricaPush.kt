// Stand-in for the maker's push SDK (not the real SDK): keeps the filters and token providers it is
// given; no push service is reached from this host.
package io.appmetrica.analytics.push

import android.content.Context
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider
import io.appmetrica.analytics.push.settings.PushFilter
import java.util.concurrent.CopyOnWriteArrayList

object AppMetricaPush {
    @JvmStatic
    val filters: MutableList<PushFilter> = CopyOnWriteArrayList()
    @JvmStatic
    val providers: MutableList<FirebasePushServiceControllerProvider> = CopyOnWriteArrayList()
    @Volatile
    var activated: Boolean = false
        private set

    @JvmStatic
    fun addPushFilter(context: Context, filter: PushFilter) {
        filters += filter
    }

    @JvmStatic
    fun activate(context: Context, vararg providers: FirebasePushServiceControllerProvider) {
        this.providers += providers
        activated = true
        AppMetricaYandex.log += "push activate ${providers.size}"
    }
}
