/*
 * Drives the WebView of a WebCaseUi through the host's lifecycle and loads a WebResult's URL into
 * it. bind sets up the WebView with a WebCaseWebViewClient and its settings, and wires the retry
 * button to reloadClick. It then takes or releases an orientation lock according to
 * shouldLockOrientation and loads the url. The lock lives in webCaseSession: bind sets it, onStop
 * and onDestroy close it, and onCreate takes it again while it is still referenced.
 * onSaveInstanceState and onCreate carry the WebView's page state through the Bundle, and onResume
 * and onPause forward to the WebView.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import binding.BaseBinder
import binding.BindingContext
import com.yandex.passport.R
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.OrientationLock
import com.yandex.passport.common.util.UserAgent
import logging.LogLevel
import logging.Logger
import views.AnimationTarget
import views.ViewStyler

internal class WebCaseController(
    val ui: WebCaseUi,
    private val activity: Activity,
    val viewController: WebViewController,
    private val eventReporter: EventReporter,
    private val urlChecker: WebUrlChecker,
    private val activityOrientationController: ActivityOrientationController,
) : BaseBinder<View, WebCaseUi, Any>() {

    /**
     * The orientation lock held while the web case is shown; it is null when none was requested,
     * and again after onDestroy.
     */
    private var webCaseSession: OrientationLock? = null

    override val target: AnimationTarget
        get() = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a recreated host passes a Bundle, so the page saved by onSaveInstanceState is
        // brought back here.
        if (savedInstanceState != null) {
            ui.webView.restoreState(savedInstanceState)
            // A restored page is shown at once, without progress or error views
            with(viewController.ui) {
                errorLayout.isGone = true
                progressView.isGone = true
                webView.apply {
                    isVisible = true
                    requestFocus()
                }
            }
        }

        // Only a lock that is still referenced is closed and taken again, so a controller that
        // holds no lock takes none here.
        if (webCaseSession != null) {
            webCaseSession?.close()
            webCaseSession = activityOrientationController.lock(ActivityOrientationController.OrientationMode.WEBCASE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ui.webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        ui.webView.onResume()
    }

    override fun onPause() {
        // The WebView is paused before the base class and resumed after it, so it runs only while
        // the binder is resumed.
        ui.webView.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        webCaseSession?.close()
    }

    override fun onDestroy() {
        // The WebView is detached from its parent before destroy, so the layout never keeps a
        // torn-down WebView.
        ui.root.removeView(ui.webView)

        ui.webView.destroy()
        super.onDestroy()
        // The lock is closed and dropped, so a later onCreate will not take it again.
        webCaseSession?.close()
        webCaseSession = null
    }

    override fun bind(
        data: Any,
        bindingContext: BindingContext,
    ): Any {
        // This throws ClassCastException if bind gets anything other than a WebResult.
        val webCase = data as WebResult<*>

        // One client is made per bind, and the same instance is handed to the retry button below.
        val webCaseWebViewClient = WebCaseWebViewClient(
            activity, webCase, viewController, eventReporter, urlChecker
        )
        ui.webView.apply {
            webViewClient = webCaseWebViewClient

            settings.apply {
                javaScriptEnabled = true
                // File and content URIs are refused, while JavaScript and DOM storage stay on for
                // the loaded pages.
                allowFileAccess = false
                allowContentAccess = false
                // The WebView's default agent is kept and the shared suffix is appended after a
                // space.
                userAgentString = "$userAgentString ${UserAgent.suffix}"
                domStorageEnabled = true
            }

            setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }

        with(ui) {
            // The error layout must contain button_retry, or the !! throws.
            val button: Button = errorLayout.findViewById<Button>(R.id.button_retry)!!
            ViewStyler.onClick({ reloadClick(webCaseWebViewClient, this@WebCaseController, this) }, button)
        }

        // Both branches close any earlier lock first, so a repeated bind never leaves two locks
        // open.
        webCaseSession = if (webCase.shouldLockOrientation) {
            webCaseSession?.close()
            activityOrientationController.lock(ActivityOrientationController.OrientationMode.WEBCASE)
        } else {
            webCaseSession?.close()
            null
        }

        val url: String = webCase.url
        // The log message is built only when logging is enabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Open url: ${CommonUrl.describe(url)}")
        }
        ui.webView.loadUrl(webCase.url)

        // bind gives callers no value of its own.
        return Unit
    }

}
