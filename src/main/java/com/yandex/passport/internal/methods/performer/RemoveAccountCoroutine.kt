/*
 * Removes the account with the method's uid on behalf of RemoveAccountPerformer, after a
 * permission check. Removal is allowed when the package name of the remover's context exactly
 * matches an entry of AccountRemover.SUPPORTED_PACKAGES. Otherwise it is allowed only when the
 * passport_accounts_remove_allowed boolean resource is true.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.R
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.reporters.ReportSource
import app.text.AnalyticsParamsFactory

internal fun RemoveAccountPerformer.runRemoveAccount(
    method: PassportMethod.RemoveAccountMethod
) {
    val uid = method.uidArgument.value
    val revokePlace = ReportSource.REMOVE_ACCOUNT_API
    val context = accountsRemover.context
    val callingPackageName = context.packageName
    // Trusted callers may always remove accounts, others only if the resource flag allows it
    var allowed = false
    for (allowedPackageName in AccountRemover.SUPPORTED_PACKAGES) {
        // The false argument makes the comparison case-sensitive.
        if (callingPackageName.equals(allowedPackageName, false)) {
            allowed = true
            break
        }
    }
    if (!allowed) {
        allowed = context.resources.getBoolean(R.bool.passport_accounts_remove_allowed)
    }
    val eventReporter = accountsRemover.eventReporter
    val params = AnalyticsParamsFactory.create(eventReporter)
    params.put("allowed", allowed.toString())
    // The event is tracked before a denied call throws, so refused attempts are also recorded,
    // with allowed set to false.
    eventReporter.analyticsTrackerWrapper.trackEvent(AnalyticsEvents.LocalEvent.applicationRemoveAccount, params)
    if (!allowed) {
        throw PassportWrapperException("Unauthorized attempt to remove account.", 0)
    }

    accountsRemover.removeAccount(uid, true, revokePlace)
}
