/*
 * Decides whether to prompt for notification permission and records the user's answers in
 * preferences. A forced ask goes straight to the permission provider's request. A regular ask
 * first checks the stored denial flag, the time since the last prompt and the prompt count, then
 * shows an alert. Its answer either resets the counters and requests permission, or counts a skip.
 * A pause listener registered at construction stores whether permission is still denied after a
 * request result.
 */
package app.push

import app.config.RhythmConfig
import app.core.LifecycleListeners
import app.metrica.MetricaEventDataFactory
import app.navigation2.NavigationController
import app.prefs.AppPrefs
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.TimeUnit

internal class PostPermissionProvider constructor(
    val postPermissionStatusProvider: PostPermission,
    val preferences: AppPrefs,
    mainDispatcher: CoroutineDispatcher,
    private val eventDataFactory: MetricaEventDataFactory,
    private val navigator: NavigationController,
    baseConfigProvider: RhythmConfig,
    applicationActivityCallbackDispatcher: LifecycleListeners
) {

    private val scope = CoroutineScope(mainDispatcher)

    /**
     * The config period is in days, e.g. 3 becomes 259 200 000 ms.
     */
    private val requestIntervalMillis: Long = TimeUnit.DAYS.toMillis(
        baseConfigProvider.config.notificationRequestPeriod.toLong()
    )

    private val maxRequestCount: Int = baseConfigProvider.config.maxNotificationRequestCount

    init {
        // The listener writes "push_permission_denied" on activity pause, and the check below
        // reads it.
        applicationActivityCallbackDispatcher.addPauseListener(PermissionResultListener(this))
    }

    suspend fun askPermissionIfNeeded(isForcedAsk: Boolean) {
        // Once a denial is stored, only forced asks continue.
        if (!isForcedAsk && preferences.prefs.getBoolean("push_permission_denied", false)) return
        if (postPermissionStatusProvider.isGranted()) return

        if (isForcedAsk) {
            // A forced ask skips the interval check, the count limit and the alert.
            postPermissionStatusProvider.requestPermission()
        } else {
            // With no stored timestamp the default 0 makes the difference the current time, so the
            // interval check passes on the first ask.
            val timeFromLastRequest = System.currentTimeMillis() - preferences.prefs.getLong(
                "last_push_permission_request", 0L
            )
            // E.g. with a 3-day interval and a skip 1 day ago, or with the count at the configured
            // maximum, no alert is shown.
            if (timeFromLastRequest < requestIntervalMillis
                || preferences.prefs.getInt("push_permission_request_count", 0) >= maxRequestCount
            ) {
                return
            }

            // A null result from the alert leaves the counters unchanged.
            navigator.navigateForResult(
                AlertFragmentConfig(
                    eventData = eventDataFactory.createScreenEvent("permission_request"),
                    bottomButtonText = Text.Res(R.string.alert_turn_off_push_dialog_skip_button),
                    bottomButtonActionId = "close",
                    title = Text.Res(R.string.alert_turn_off_push_dialog_title),
                    message = Text.Res(R.string.alert_turn_off_push_dialog_subtitle),
                    actions = listOf(
                        AlertButtonAction(
                            title = Text.Res(R.string.alert_turn_off_push_dialog_confirm_button),
                            actionId = "permission_positive"
                        )
                    )
                )
            )?.let { result ->
                when (result.actionId) {
                    "permission_positive" -> {
                        // Agreeing resets both the count and the timestamp.
                        preferences.prefs.edit().putInt("push_permission_request_count", 0).apply()
                        preferences.prefs.edit().putLong("last_push_permission_request", 0).apply()
                        // Launched in this class's own main-dispatcher scope, not in the caller's
                        // coroutine.
                        scope.launch { postPermissionStatusProvider.requestPermission() }
                    }
                    "close" -> {
                        // A skip adds one to the count and stamps the current time, so the next
                        // alert waits a full interval.
                        val count = preferences.prefs.getInt("push_permission_request_count", 0)
                        preferences.prefs.edit().putInt("push_permission_request_count", count + 1).apply()
                        preferences.prefs.edit()
                            .putLong("last_push_permission_request", System.currentTimeMillis())
                            .apply()
                    }
                }
            }
        }
    }
}
