/*
 * Looks up a bootstrapped modern account by the method's uid for a linkage check, returning its
 * PassportAccountImpl or null. It is a function object that takes the provider helper and the
 * method as arguments, so it keeps no state of its own. Exactly one checkForLinkage analytics
 * event is tracked per call. Its success parameter is "false" when the lookup throws, and then the
 * same exception is rethrown after tracking. Otherwise success is "true" or "false" depending on
 * whether an account was found.
 */
package com.yandex.passport.internal.methods.performer

import app.text.AnalyticsParamsFactory
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper

internal object LegacyAccountLookupPerformer : (InternalProviderHelper, PassportMethod) -> Any? {
    override fun invoke(legacyPerformer: InternalProviderHelper, method: PassportMethod): Any? {
        val uid = (method as PassportMethod.GetLinkageCandidateMethod).uidArgument.value
        val eventReporter = legacyPerformer.eventReporter

        val passportAccount: PassportAccountImpl? = try {
            // Find the account
            val account: ModernAccount? = legacyPerformer.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            // A uid with no modern account, or an account without a passport account, yields null
            // rather than an exception.
            account?.getPassportAccount()
        } catch (e: Exception) {
            // Report the failed linkage check before rethrowing
            val params = AnalyticsParamsFactory.create(eventReporter)
            params["success"] = false.toString()
            eventReporter.analyticsTrackerWrapper.trackEvent(
                AnalyticsEvents.LinkageEvent.checkForLinkage,
                params
            )
            throw e
        }

        // Report linkage check
        val params = AnalyticsParamsFactory.create(eventReporter)
        params["success"] = (passportAccount != null).toString()
        eventReporter.analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.LinkageEvent.checkForLinkage,
            params
        )
        return passportAccount
    }
}
