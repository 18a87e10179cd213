/*
 * Decides whether to show the update screen for an outdated build by comparing the stored outdated
 * version code with the running one.
 */
package update.onboarding

import app.core.AppInfoProvider
import app.navigation2.NavigationRouter
import app.prefs.AppPrefs

internal class OutdatedUpdateDecision(
    private val preferences: AppPrefs,
    private val applicationInfoProvider: AppInfoProvider,
    mviRouter: NavigationRouter
) : UpdateNavigationDecision(mviRouter) {

    override fun shouldShow(forced: Boolean): Boolean {
        val currentVersionCode = applicationInfoProvider.getVersionCode().toLong()
        // The forced flag is ignored. With the default of 0, this passes only when the current
        // version code is 0 or less.
        val outdatedVersionCode = preferences.prefs.getInt("outdated_version_code", 0).toLong()
        return outdatedVersionCode >= currentVersionCode
    }

}
