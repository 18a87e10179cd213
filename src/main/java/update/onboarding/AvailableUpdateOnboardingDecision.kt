/*
 * Decides whether to open the update screen for an available update: it never shows on forced
 * requests, needs a stored old version code at or above the current one, and allows at most one
 * show per two days. The interval is tracked through a last-shown time written to preferences
 * after each successful show.
 */
package update.onboarding

import app.core.AppInfoProvider
import app.navigation2.NavigationRouter
import app.prefs.AppPrefs
import java.util.concurrent.TimeUnit

internal class AvailableUpdateOnboardingDecision(
    private val preferences: AppPrefs,
    private val applicationInfoProvider: AppInfoProvider,
    mviRouter: NavigationRouter
) : UpdateNavigationDecision(mviRouter) {

    override fun shouldShow(forced: Boolean): Boolean {
        if (forced) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        // With the default of 0 the first check passes, but after a show at time T it passes again
        // only from T + 172,800,000 ms.
        val isValidShowTime = currentTimeMillis >= preferences.prefs.getLong("available_update_onboarding_last_shown_time", 0L) + SHOW_INTERVAL_MILLIS
        val currentVersionCode = applicationInfoProvider.getVersionCode().toLong()
        val oldVersionCode = preferences.prefs.getInt("old_version_code", 0).toLong()
        return oldVersionCode >= currentVersionCode && isValidShowTime
    }

    override fun tryShow(forced: Boolean): Boolean {
        return if (super.tryShow(forced)) {
            val currentTimeMillis = System.currentTimeMillis()
            // The time is saved only after navigation actually happened, so a failed check does
            // not restart the two-day interval.
            preferences.prefs.edit().putLong("available_update_onboarding_last_shown_time", currentTimeMillis).apply()
            true
        } else {
            false
        }
    }

    private companion object {
        private val SHOW_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(2L)
    }
}
