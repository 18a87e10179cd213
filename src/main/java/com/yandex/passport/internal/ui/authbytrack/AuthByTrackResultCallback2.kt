/*
 * Handles results for three screens selected by type. Type 0 retries authorization of the
 * AuthByTrackActivity's track id through its view model. Type 1 ends a DomikActivity with
 * RESULT_OK and the "forbidden_web_am_for_this_auth" extra set to true. Any other type takes a
 * MasterAccount, records a successful GIMAP login, and returns the account to the
 * MailGIMAPActivity's caller packed as a DomikResult.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.app.Activity
import android.content.Intent
import androidx.collection.ArrayMap
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvent2
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.ui.util.ResultCallback
import java.util.EnumSet

// type selects which screen this callback serves
internal class AuthByTrackResultCallback2(
    val target: BaseActivity,
    val type: Int
) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (type) {
            // For types 0 and 1 the Boolean cast throws ClassCastException on any other value, and
            // the target cast fails the same way for a mismatched activity.
            0 -> {
                value as Boolean
                val activity = target as AuthByTrackActivity
                activity.viewModel.authorizeByTrackId(activity.trackId)
            }
            1 -> {
                value as Boolean
                val activity = target as DomikActivity
                val intent = Intent()
                intent.putExtra("forbidden_web_am_for_this_auth", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val account = value as MasterAccount
                val activity = target as MailGIMAPActivity
                val reporter = activity.eventReporter
                val params = ArrayMap<String, String>()
                params.put("uid", account.uid.value.toString())
                reporter.tracker.trackEvent(AnalyticsEvent2.GIMAP_LOGIN_SUCCESS, params)
                val intent = Intent()
                val loginAction = LoginAction.MAILISH_GIMAP
                // skipActivities is empty, so no FinishRegistrationActivities value is marked for
                // skipping.
                val skipActivities = EnumSet.noneOf(FinishRegistrationActivities::class.java)
                intent.putExtras(
                    DomikResult.DomikResultBundler.toBundle(
                        DomikResultImpl(account, null, loginAction, null, null, skipActivities)
                    )
                )
                // Extras from DomikResultBundler.toBundle travel with RESULT_OK to the launching
                // activity when it finishes.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
