/*
 * Decides whether to open the welcome onboarding screen. The screen opens only when the stored
 * shown flag is unset, no Passport account id exists, and the call does not come from a deeplink.
 * A deeplink call reports a skipped event instead. When an account exists but the flag is unset,
 * the flag is stored, so later calls return false without checking the account.
 */
package onboarding.welcome3

import app.account.AccountManagerImpl
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.prefs.AppPrefs
import com.yandex.rhythm.onboarding.welcome.presentation.model.WelcomeOnboardingNavigationData
import onboarding.UpdateDecision
import javax.inject.Provider

class WelcomeOnboardingDeeplinkHandler(
    private val preferences: AppPrefs,
    private val router: Provider<NavigationRouter>,
    private val am: AccountManagerImpl,
    private val reporter: MetricaReporter,
    private val eventDataFactory: MetricaEventDataFactory,
) : UpdateDecision {
    override fun tryShow(fromDeeplink: Boolean): Boolean {
        val prefs = preferences.prefs
        val welcomeOnboardingShown = prefs.getBoolean("welcome_onboarding_shown", false)
        return if (!welcomeOnboardingShown && am.getPassportAccountId() == null) {
            // From a deeplink, the flag stays unset, so a later non-deeplink call can still open
            // the screen.
            if (fromDeeplink) {
                reporter.reportEvent2(
                    eventDataFactory.createScreenEvent("onboarding")
                        .withCategory("deeplink")
                        .withEvent("skipped", null)
                )
                false
            } else {
                router.get().attach(
                    NavigationAction.NavigateToData(
                        WelcomeOnboardingNavigationData,
                        replace = false,
                    ),
                    null
                )
                // Returning true signals that navigation happened, and the flag is not written on
                // this path.
                true
            }
        } else {
            // The flag is written with apply, which saves it asynchronously.
            if (!welcomeOnboardingShown) {
                prefs.edit()
                    .putBoolean("welcome_onboarding_shown", true)
                    .apply()
            }
            false
        }
    }
}
