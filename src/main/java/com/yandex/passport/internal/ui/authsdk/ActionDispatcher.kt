/*
 * Routes one result callback to one of three screen actions, chosen by kind and applied to target,
 * which must be the matching screen object. Kind 0 finishes AuthSdkActivity with an access-denied
 * error. Kind 1 shows or hides the next button on LiteMessageSentFragment. Any other kind finishes
 * the TV QR login with a saved account. Each branch casts both the value and the target, so a kind
 * that does not agree with them throws ClassCastException.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.collection.ArrayMap
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResultConverter
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.domik.lite.LiteMessageSentFragment
import com.yandex.passport.internal.ui.tv.TvAuthFragment
import com.yandex.passport.internal.ui.util.ResultCallback

class ActionDispatcher(val kind: Int, val target: Any) : ResultCallback<Any?> {
    override fun onResult(value: Any?) {
        when (kind) {
            0 -> {
                // Only checks that the value is Unit, because kind 0 carries no data.
                value as Unit
                val activity = target as AuthSdkActivity
                val intent = Intent()
                intent.putExtra("com.yandex.auth.OAUTH_TOKEN_ERROR", true)
                intent.putExtra("com.yandex.auth.OAUTH_TOKEN_ERROR_MESSAGES", arrayOf("access_denied"))
                // Copies the view model's permissions into a new ArrayList for the flow-errors
                // extra.
                intent.putExtra("com.yandex.auth.FLOW_ERRORS", ArrayList(activity.commonViewModel.permissions))
                // The denial is carried in the extras above, while the result code itself is
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            1 -> {
                value as List<*>
                val fragment = target as LiteMessageSentFragment
                // An empty list hides the button, and one or more entries show it.
                fragment.nextButton?.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            }

            else -> {
                value as MasterAccount
                val fragment = target as TvAuthFragment
                // Passes false here, whereas ResultState passes true for the same call.
                fragment.eventReporter.reportAccountSaved(value, false)
                fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                    AnalyticsEvents.AuthEvent.QrAuthEvent.succeeded,
                    ArrayMap<String, String>()
                )

                val activity = fragment.requireActivity()
                // Wraps the account in a Success outcome tagged QR_ON_TV and finishes the
                // fragment's activity with it. The other optional fields stay null.
                ActivityLauncher.finishWithResult(
                    activity,
                    LoginResultConverter.toActivityResult(
                        LoginOutcome.Success(
                            uid = value.uid,
                            account = value.getPassportAccount(),
                            loginAction = LoginAction.QR_ON_TV,
                            additionalActionResponse = null,
                            paymentAuthArguments = null,
                            phoneNumber = null,
                        ),
                    )
                )
            }
        }
    }
}
