/*
 * Saves the uuid and device id from a startup-params result. If either save fails, it waits two
 * seconds and asks the SDK again for only the missing identifiers, with an EventDataFactory built
 * from the initializer as the callback.
 */
package metrica

import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import kotlinx.coroutines.delay

internal class HandleResponseCoroutine(
    private val initializer: MetricaInitializerImpl,
    private val result: IParamsCallback.Result,
) {

    suspend fun run() {
        val missingIdentifiers = ArrayList<String>()
        // Both saves run even when the first one fails, so every missing name is collected before
        // the retry.
        if (!initializer.saveUuid(result)) {
            missingIdentifiers.add("appmetrica_uuid")
        }
        if (!initializer.saveDeviceId(result)) {
            missingIdentifiers.add("appmetrica_device_id")
        }

        if (missingIdentifiers.isEmpty()) {
            return
        }

        // Ask again later for the identifiers that were not received
        delay(2000)
        val callback = EventDataFactory(initializer)
        AppMetricaYandex.requestStartupParams(
            initializer.application,
            callback,
            missingIdentifiers,
        )
    }
}
