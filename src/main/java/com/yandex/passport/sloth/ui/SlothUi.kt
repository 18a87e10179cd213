package com.yandex.passport.sloth.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.ui.dependencies.ActivityAttacher
import com.yandex.passport.sloth.ui.dependencies.SlothTheme
import com.yandex.passport.sloth.ui.string.StringIdResolver
import com.yandex.passport.sloth.ui.webview.CancelWishCallback
import com.yandex.passport.sloth.ui.webview.OnErrorLaunchLambda
import com.yandex.passport.sloth.ui.webview.OnErrorSecondLaunchLambda
import com.yandex.passport.sloth.ui.webview.SlothWebChromeClient
import com.yandex.passport.sloth.ui.webview.SlothWebHost
import com.yandex.passport.sloth.ui.webview.WebViewComponents
import com.yandex.passport.sloth.ui.webview.WebViewError
import com.yandex.passport.sloth.ui.webview.WebViewSetup
import com.yandex.passport.sloth.url.UrlCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The sloth screen (the slab of the sloth slab component): a session's web page under its progress
 * and error views. [performBind] joins it to the session's bridge for as long as the caller runs:
 * the screen's events and the page's script commands go to the bridge, the page that the session
 * asks for loads, the links that the page opens are handled as the bridge's url commands say, a
 * failed page shows the error view whose button reports to the bridge, the cancel button sends the
 * cancel wish, the screen keeps its orientation, and a lost network shows the connection error
 * until the network is back.
 */
internal class SlothUi(
    private val activity: Activity,
    controller: SlothUiController,
    private val jsApi: SlothJsApi,
    private val strings: StringIdResolver,
    private val theme: SlothTheme,
    private val wishConsumer: WishReportingDelegate,
    private val activityAttacher: ActivityAttacher,
    private val webViewComponents: WebViewComponents,
    private val webViewSetup: WebViewSetup,
    private val eventForwarder: UiEventForwarder,
    private val networkStatus: SlothFlowSource,
) : SlothWebHost(controller), slab.Slab {

    /** The screen's view: the web page with the progress and error views over it. */
    override val view: View get() = controller.ui.root

    val webView: WebView get() = controller.ui.webView

    /** The screen's cancel: the cancel wish, as the cancel button sends it. */
    fun cancel() = wishConsumer.onEvent(SlothWish.CANCEL)

    /** Binds the screen to the bridge of [data] while the caller's coroutine runs. */
    suspend fun bind(data: SlothUiData) = performBind(data.interactor)

    suspend fun performBind(bridge: SlothSlabBridge): Unit = coroutineScope {
        eventForwarder.interactor = bridge
        activityAttacher.attach(activity)
        val orientationLock = theme.theme.lock()
        controller.pendingCallback = CancelWishCallback(webViewComponents)
        webViewSetup.setUp(webView, Client(this, bridge), SlothWebChromeClient(this@SlothUi))
        jsApi.attach(webView, bridge)
        if (bridge.isLoading) controller.showProgress { controller.pendingCallback?.invoke() } else controller.showWebView()
        // The session's orders to the page (the page to load) run on the page as the screen's own.
        launch { bridge.events.collect { if (it is UrlCommand) perform(webView, it) } }
        try {
            // The first status is the state the screen starts in; only a change is a network wish.
            var online: Boolean? = null
            networkStatus.flow.collect { status ->
                val changed = online != null && online != (status !is SlothSlabAction.ResetSlabAction)
                online = status !is SlothSlabAction.ResetSlabAction
                if (status is SlothSlabAction.ResetSlabAction) {
                    if (changed) wishConsumer.onEvent(SlothWish.NETWORK_OFFLINE)
                    controller.showConnectionError(OnErrorLaunchLambda(this, bridge))
                } else if (changed) {
                    wishConsumer.onEvent(SlothWish.NETWORK_ONLINE)
                    controller.showWebView()
                }
            }
        } finally {
            orientationLock.close()
            eventForwarder.interactor = null
        }
    }

    /** Runs a url command on the page; true where the command takes the link away from the page. */
    private fun perform(view: WebView, command: UrlCommand): Boolean = when (command) {
        UrlCommand.BackCommand -> true.also { if (view.canGoBack()) view.goBack() }
        UrlCommand.ForwardCommand -> true.also { if (view.canGoForward()) view.goForward() }
        UrlCommand.ReloadCommand -> true.also { view.reload() }
        UrlCommand.CloseCommand -> true.also { wishConsumer.onEvent(SlothWish.CLOSE) }
        UrlCommand.FinishCommand -> true.also { wishConsumer.onEvent(SlothWish.DONE) }
        is UrlCommand.RedirectUrlCommand -> true.also { view.loadUrl(command.url) }
        is UrlCommand.ShowErrorAndClose -> true.also {
            controller.showUnexpectedError({ wishConsumer.onEvent(SlothWish.CLOSE) })
        }
        // Another site opens in the browser.
        is UrlCommand.ExternalUrl -> true.also {
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.url))) }
        }
    }

    /** The page's side: each link that the page opens goes through the bridge's url commands. */
    private inner class Client(private val scope: CoroutineScope, private val bridge: SlothSlabBridge) : WebViewClient() {

        private var mainFrameFailed = false

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            perform(view, bridge.getUrlHandler(request.url.toString()))

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            mainFrameFailed = false
            controller.showProgress { controller.pendingCallback?.invoke() }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            if (!mainFrameFailed) controller.showWebView()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                mainFrameFailed = true
                controller.showConnectionError(OnErrorLaunchLambda(scope, bridge))
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
            if (!request.isForMainFrame) return
            mainFrameFailed = true
            val error = WebViewError.Error.Details(response.statusCode, CommonUrl(request.url.toString()))
            controller.showNotFound(buttonCallback = OnErrorSecondLaunchLambda(scope, bridge, error))
        }
    }
}
