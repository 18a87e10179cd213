/*
 * Receives a result for one of two screens, selected by type, and closes that screen. Type 0
 * reports cancellation for an AuthByTrackActivity. Any other type treats the value as a pair of
 * account name and mail provider, logs a relogin event, and returns both to whatever started the
 * MailGIMAPActivity.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.core.util.Pair
import com.yandex.passport.internal.analytics.AnalyticsEvent2
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import com.yandex.passport.internal.ui.util.ResultCallback

// type selects which screen this callback serves
internal class AuthByTrackFinishCallback(
    val target: BaseActivity,
    val type: Int
) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException if the value is not a Boolean.
                value as Boolean
                val activity = target as AuthByTrackActivity
                activity.reporter.reportCancelled(activity.trackId)
                activity.finish()
            }
            else -> {
                val pair = value as Pair<*, *>
                (target as MailGIMAPActivity).run {
                    val authAccount = pair.first as String
                    val providerConfiguration = pair.second as MailProvider
                    val reporter = eventReporter
                    val params = ArrayMap<String, String>()
                    params.put("provider_code", providerConfiguration.code)
                    reporter.tracker.trackEvent(AnalyticsEvent2.GIMAP_RELOGIN, params)
                    val resultIntent = Intent().apply {
                        val bundle = Bundle()
                        bundle.putString("authAccount", authAccount)
                        // The result carries the account name under "authAccount" and the provider
                        // under "configuration_to_relogin_with"; putSerializable accepts
                        // MailProvider because it is Serializable.
                        bundle.putSerializable(
                            "configuration_to_relogin_with", providerConfiguration
                        )
                        putExtras(bundle)
                    }
                    // The result is set before finish so that RESULT_OK and these extras reach the
                    // launching activity.
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }
}
