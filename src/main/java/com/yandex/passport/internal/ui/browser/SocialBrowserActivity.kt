/*
 * Opens a social sign-in URL in a browser through openUrlInBrowser, then waits for the redirect
 * result to come back in onNewIntent. Each branch is reported to socialBrowserReporter with the
 * task id. The companion handler and pendingCallback are shared with SocialBrowserDataActivity.
 * Each onResume posts finishRunnable, which cancels the flow unless onPause or
 * SocialBrowserDataActivity removes it first. The expected order is: onCreate launches the
 * browser, the browser covers this activity, SocialBrowserDataActivity forwards the redirect, and
 * onNewIntent returns it as RESULT_OK.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.SocialBrowserReporter
import com.yandex.passport.internal.di.PassportDi
import java.lang.ref.WeakReference

/**
 * Открывает ссылку соцсети в браузере и возвращает результат,
 * полученный обратно через [SocialBrowserDataActivity].
 */
class SocialBrowserActivity : Activity() {
    private lateinit var socialBrowserReporter: SocialBrowserReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        socialBrowserReporter = PassportDi.getPassportProcessGlobalComponent().socialBrowserReporter

        // A recreated instance does not launch the browser again. It only reports the recreation,
        // and the result still has to come through onNewIntent or finishRunnable.
        if (savedInstanceState != null) {
            socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.recreate, "task_id" to taskId.toString())
            return
        }

        val socialUri = intent.data
        if (socialUri == null) {
            socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.dataNull, "task_id" to taskId.toString())
            finish()
            return
        }

        val result = openUrlInBrowser(this, CommonUrl.toUriString(socialUri).urlString)

        if (result is ExternalUrlResult.Failure) {
            // The exception is never thrown. It exists only so that a stack trace string can be
            // attached to the browserNotFound report.
            val throwable = ActivityNotFoundException()
            val errorStackTrace = Log.getStackTraceString(throwable)
            socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.browserNotFound, "error" to errorStackTrace)
            setResult(RESULT_CANCELED)
            finish()
        } else if (result is ExternalUrlResult.Success) {
            // Success from the plain ACTION_VIEW fallback has no package, so the report gets the
            // literal text "null".
            val targetPackageName = result.targetPackageName ?: "null"
            socialBrowserReporter.report(
                AnalyticsEvents.SocialBrowserEvent.browserOpened,
                "target_package_name" to targetPackageName,
                "task_id" to taskId.toString(),
            )
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)

        // The URI is forwarded here by SocialBrowserDataActivity
        val data = newIntent.getParcelableExtra<Uri>("uri")
        // If the forwarded intent has no "uri" extra, the caller gets RESULT_CANCELED with no
        // data.
        if (data == null) {
            setResult(RESULT_CANCELED)
            socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.newIntentEmptyUrl, "task_id" to taskId.toString())
        } else {
            val result = Intent().apply {
                this.data = data
            }
            setResult(RESULT_OK, result)
            socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.newIntentSuccess, "task_id" to taskId.toString())
        }
        // Both branches finish here, so the caller receives whichever result was just set.
        finish()
    }

    /**
     * Снимает запланированный в [onResume] вызов [finishRunnable] и ссылку на него в [pendingCallback].
     * [SocialBrowserDataActivity] тоже снимает этот вызов, когда браузер возвращает данные.
     */
    override fun onPause() {
        pendingCallback = null
        handler.removeCallbacks(finishRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The weak reference lets SocialBrowserDataActivity find this runnable through the static
        // field without that field keeping this activity alive.
        pendingCallback = WeakReference(finishRunnable)
        // If the handler runs this post before a pause, finishRunnable cancels the flow.
        handler.post(finishRunnable)
    }

    /**
     * This one instance is both posted and removed, because removeCallbacks only drops that same
     * Runnable object.
     */
    private val finishRunnable = Runnable {
        socialBrowserReporter.report(AnalyticsEvents.SocialBrowserEvent.doubleTapDetected, "task_id" to taskId.toString())
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        val handler = Handler()

        /**
         * This is null while the activity is paused, so SocialBrowserDataActivity then has nothing
         * to remove.
         */
        var pendingCallback: WeakReference<Runnable>? = null
    }
}
