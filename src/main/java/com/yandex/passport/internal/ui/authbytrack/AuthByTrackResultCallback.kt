/*
 * Routes each value delivered to this ResultCallback by the kind fixed at construction. Kind 0
 * treats the value as a MasterAccount accepted on an AuthByTrackActivity, then either accepts its
 * uid directly or opens GlobalRouterActivity to finish registration. Kind 1 forwards an EventError
 * to a BaseDomikFragment. Other kinds turn a list of sloth ErrorCodes into a
 * PassportHostProcessedException and finish a DomikActivity with it. The registration launch uses
 * properties rebuilt by updatePropertiesByMasterAccount, so the activity's loginProperties object
 * itself is never modified here.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.content.Intent
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.TrackIdReporter
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.SocialRegistrationProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.util.ResultCallback
import com.yandex.passport.sloth.ErrorCode

class AuthByTrackResultCallback(
    val kind: Int,
    val target: Any,
) : ResultCallback<Any> {
    override fun onResult(t: Any) {
        when (kind) {
            0 -> handle0(t)
            1 -> handle1(t)
            else -> handle2(t)
        }
    }

    private fun handle0(t: Any) {
        val masterAccount = t as MasterAccount
        val activity = target as com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity
        fun accept(masterAccount: MasterAccount) {
            // userAccepted is reported for every accepted account, before the branch chooses
            // between direct acceptance and the registration flow.
            activity.reporter.report(
                AnalyticsEvents.AuthByTrackIdEvent.userAccepted,
                Pair("track_id", TrackIdReporter.trackIdValue(activity.trackId))
            )
            val properties = activity.loginProperties
            // When the policy allows the social flow for these properties, flags and account,
            // registration is finished through the router regardless of the account's alias type.
            if (com.yandex.passport.internal.ui.domik.social.SocialRegistrationPolicy.isSocialFlowAvailable(
                    properties,
                    activity.flagRepository,
                    masterAccount
                )
            ) {
                activity.reporter.report(
                    AnalyticsEvents.AuthByTrackIdEvent.showFinishRegistration,
                    Pair("track_id", TrackIdReporter.trackIdValue(activity.trackId))
                )
                val intent = com.yandex.passport.internal.ui.router.GlobalRouterActivity.createIntent(
                    activity,
                    LoginProperties.from(
                        updatePropertiesByMasterAccount(
                            activity.loginProperties,
                            masterAccount
                        )
                    )
                )
                // The outcome of the router flow returns to the activity as an activity result
                // with request code 1, not through this callback.
                activity.startActivityForResult(intent, 1)
            } else {
                val needToBeConnectedToSocial = masterAccount.aliasType == 5
                val canBeConnectedToSocial = properties.filter.includes(AccountType.LITE)
                // An account is accepted directly unless its alias type is 5 and the filter
                // excludes LITE. For example, alias 5 with LITE allowed is accepted, alias 5
                // without LITE goes to registration, and any other alias is accepted.
                if (!needToBeConnectedToSocial || canBeConnectedToSocial) {
                    activity.onAccountAccepted(masterAccount.uid)
                } else {
                    activity.reporter.report(
                        AnalyticsEvents.AuthByTrackIdEvent.showFinishRegistration,
                        Pair("track_id", TrackIdReporter.trackIdValue(activity.trackId))
                    )
                    val intent = com.yandex.passport.internal.ui.router.GlobalRouterActivity.createIntent(
                        activity,
                        LoginProperties.from(
                            updatePropertiesByMasterAccount(
                                activity.loginProperties,
                                masterAccount
                            )
                        )
                    )
                    // This branch reports the same event and launches the same intent as the
                    // social-flow branch above.
                    activity.startActivityForResult(intent, 1)
                }
            }
        }
        run { accept(masterAccount) }
    }

    private fun updatePropertiesByMasterAccount(
        properties: LoginProperties,
        masterAccount: MasterAccount
    ): LoginProperties {
        // Rebuilds the login properties from a copy, so the activity's own properties are not
        // altered: the filter is restricted to the accepted account's environment, so the next
        // flow cannot pick an account from another environment.
        return properties.copy(
            filter = Filter.Builder()
                .copyFrom(properties.filter)
                .setEnvironment(masterAccount.uid.getEnvironment2())
                .build(),
            // Only the uid is carried into the social registration properties; the provider
            // token and the message stay null here.
            socialRegistrationProperties = SocialRegistrationProperties(masterAccount.uid, null, null)
        )
    }

    private fun handle1(t: Any) {
        val eventError = t as EventError
        (target as BaseDomikFragment<*, *>).onEventError(eventError)
    }

    private fun handle2(t: Any) {
        // The cast checks only that the value is a List; neither this cast nor the unchecked cast
        // below checks the element types.
        val errors = t as List<*>
        val activity = target as DomikActivity
        @Suppress("UNCHECKED_CAST")
        val pException = PassportHostProcessedException.fromSlothErrors(errors as List<ErrorCode>)
        // The exception travels under the "exception" extra together with result code 13, so the
        // caller must read that key when it gets this code.
        val result = Intent().putExtra("exception", pException)
        activity.setResult(13, result)
        activity.finish()
    }
}
