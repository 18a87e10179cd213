/*
 * Persists a freshly loaded startup Config into several stores. Test ids and feature flags go into
 * the features storage preferences, update info goes through the update info provider, and base
 * settings go into the RhythmConfig preferences. ConfigLoader calls saveConfig after a successful
 * fetch. The public reporter, event data factory, error reporter and dispatcher fields are not
 * used here but are read by ConfigLoader.
 */
package app.startup2

import androidx.core.content.edit
import app.config.RhythmConfig
import app.features.FeaturesProvider
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import com.yandex.rhythm.network.model.startup.Config
import onboarding.update.UpdateInfoProviderImpl
import kotlinx.coroutines.CoroutineDispatcher
import utils.writeJson

class ConfigHelper(
    private val featuresProvider: FeaturesProvider,
    private val updateInfoProvider: UpdateInfoProviderImpl,
    private val baseConfigProvider: RhythmConfig,
    val reporter: MetricaReporter,
    val eventDataFactory: MetricaEventDataFactory,
    val configErrorReporter: ConfigErrorReporter,
    val dispatcher: CoroutineDispatcher,
) {

    suspend fun saveConfig(config: Config) {
        with(config.features) {
            // An empty string means no test ids, otherwise they are separated by ';'.
            val testIdSet =
                testIds.takeUnless { it.isEmpty() }?.split(";")?.toSet()
            featuresProvider.featuresStorage.prefs.edit {
                // A null set, from empty testIds, removes the stored key rather than storing an
                // empty set. Splitting "a;b;a" stores {a, b}.
                putStringSet("test_ids", testIdSet)
            }
            writeJson(featuresProvider.featuresStorage.prefs, "feature_flags", flags, false)


            updateInfoProvider.set(config.updateInfo)

            // When baseConfig is null, every value below is null, so the putString and
            // putStringSet calls remove their keys. Settings from an earlier config therefore do
            // not survive. With commit = false the edit is applied asynchronously.
            config.baseConfig.let { baseConfig ->
                baseConfigProvider.prefs.edit(commit = false) {
                    putString("base_url_key", baseConfig?.baseUrl)
                    putString("chat_bot_id", baseConfig?.chatBotId)
                    putFloatOrNull("min_aspect_ratio", baseConfig?.minAspectRatio)
                    putFloatOrNull("max_aspect_ratio", baseConfig?.maxAspectRatio)
                    putLongOrNull("drop_table_period_key", baseConfig?.dropTablePeriodMS)
                    putLongOrNull(
                        "reset_session_timeout_key",
                        baseConfig?.resetSessionTimeoutSec,
                    )
                    putIntOrNull(
                        "notification_request_period_key",
                        baseConfig?.notificationRequestPeriodDay,
                    )
                    putIntOrNull(
                        "max_notification_request_count_key",
                        baseConfig?.maxNotificationRequestCount,
                    )
                    putString("web_base_url_key", baseConfig?.redirectUrls?.webBaseUrl)
                    // Duplicate redirect paths collapse into one entry because the list is turned
                    // into a set.
                    putStringSet(
                        "web_redirect_paths_key",
                        baseConfig?.redirectUrls?.paths?.toSet(),
                    )
                }
            }
        }
    }
}
