/*
 * Starts the AppsFlyer SDK and turns its deep link callback into a flow that keeps the latest
 * result for late collectors.
 */
package metrica.appsflyer

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import android.app.Application
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppsFlyerInitializer(
    val application: Application
) {
    /**
     * Replay of one lets a collector that subscribes after the callback still get the result.
     * DROP_OLDEST means tryEmit never fails; a newer result replaces the stored one.
     */
    val eventFlow = MutableSharedFlow<DeepLinkResult>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun start() {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application)
        // The listener is registered before start() is called, so the SDK already has it when it
        // starts.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deeplinkTask ->
            eventFlow.tryEmit(deeplinkTask)
        }
        AppsFlyerLib.getInstance().start(application)
    }
}
