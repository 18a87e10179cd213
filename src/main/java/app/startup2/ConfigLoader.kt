/*
 * Fetches the startup config on the helper's dispatcher. On success it reports the received test
 * ids as a "testids_received" event and saves the config. On failure it reports a "config_load"
 * error. The NetworkResult is returned unchanged either way, so callers can inspect it.
 */
package app.startup2

import app.network.api.ConfigApi
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportError
import com.yandex.rhythm.network.model.startup.Config
import kotlinx.coroutines.withContext

class ConfigLoader(private val startUpApi: ConfigApi, private val configHelper: ConfigHelper) {

    suspend fun load(): NetworkResult<Config> =
        withContext(configHelper.dispatcher) {
            val result = safeApiCall { startUpApi.getConfig() }
            when (result) {
                is NetworkResult.Success -> {
                    val config = result.result as Config
                    // Event type 0 makes ConfigEventAction put the test ids under "testids".
                    configHelper.reporter.reportEvent2(
                        configHelper.eventDataFactory.create("config")
                            .withEvent(
                                "testids_received",
                                ConfigEventAction(config.features.testIds, 0),
                            ),
                    )
                    // The event is sent before saving, so it still goes out if saving throws.
                    configHelper.saveConfig(config)
                }
                is NetworkResult.Failure -> {
                    configHelper.configErrorReporter.reporter.reportError(
                        "config_load",
                        "config",
                        result.exception,
                    )
                }
            }
            result
        }
}
