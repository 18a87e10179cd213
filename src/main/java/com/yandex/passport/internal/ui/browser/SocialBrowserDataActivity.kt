/*
 * Receives the browser's redirect and stops SocialBrowserActivity's pending cancellation. It
 * reports the arrival and then forwards the redirect data to SocialBrowserActivity as the "uri"
 * extra before closing itself.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi

class SocialBrowserDataActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is removed before anything else, so a resumed SocialBrowserActivity does
        // not cancel while the redirect is on its way.
        val callback = SocialBrowserActivity.pendingCallback?.get()
        if (callback != null) {
            SocialBrowserActivity.handler.removeCallbacks(callback)
        }
        super.onCreate(savedInstanceState)
        val socialBrowserReporter = PassportDi.getPassportProcessGlobalComponent().socialBrowserReporter
        socialBrowserReporter.report(
            AnalyticsEvents.SocialBrowserEvent.openFromBrowser,
            "flags" to intent.flags.toString(),
            "task_id" to taskId.toString(),
        )

        val forwardIntent = Intent(
            this,
            SocialBrowserActivity::class.java
        ).apply {
            // If the redirect carried no data, the extra is null and onNewIntent cancels.
            putExtra("uri", intent.data)
            // CLEAR_TOP removes the activities above the existing SocialBrowserActivity in its
            // task before it receives this intent.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(forwardIntent)

        finish()
    }
}
