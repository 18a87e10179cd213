package com.yandex.passport.sloth

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.yandex.passport.sloth.command.CommandRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * One run of a sloth web screen: a WebView that loads the page the session was opened with and
 * hands the page's commands to the performers of [configuration]. The page's requests for an auth
 * action go out through [flows], its outcome through [flows] and [result].
 */
class SlothBinding(
    private val params: SlothParams,
    private val configuration: SlothPerformConfiguration,
    private val dependencies: SlothDependencies,
) {

    /** What the session emits while it runs; each replays its latest value. */
    class Flows {
        val commandRequests = MutableSharedFlow<SlothAuthAction>(replay = 1)
        val results = MutableSharedFlow<SlothResult>(replay = 1)
    }

    val flows = Flows()

    /** Completed with the first result the session emits. */
    val result = CompletableDeferred<SlothResult>()

    private var scope: CoroutineScope? = null
    private var webView: WebView? = null

    /**
     * Starts the session in [context]: the page is loaded on the main thread, and the session ends
     * when [context]'s job does or when [cancel] is called.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun bind(context: CoroutineContext) {
        val sessionScope = CoroutineScope(context + Job(context[Job]))
        scope = sessionScope
        sessionScope.launch(Dispatchers.Main) {
            // Without a start page there is nothing to load, and the page cannot report that
            // itself.
            val url = params.startUrl ?: return@launch finish(SlothEventError)
            val view = WebView(dependencies.applicationContext)
            webView = view
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.addJavascriptInterface(PageBridge(), JS_INTERFACE_NAME)
            view.loadUrl(url)
        }
    }

    /** Ends the session: the page is dropped and nothing more is emitted. */
    fun cancel() {
        val view = webView
        webView = null
        if (view != null) {
            view.post { view.destroy() }
        }
        scope?.cancel()
        scope = null
        result.cancel()
    }

    private suspend fun finish(value: SlothResult) {
        flows.results.emit(value)
        result.complete(value)
    }

    /**
     * Handles one command the page posted: [method] names a [CommandRequest], [data] is its JSON
     * payload as the page sent it.
     */
    private suspend fun handle(method: String, data: String?) {
        val command = CommandRequest.entries.firstOrNull { it.name.equals(method, ignoreCase = true) }
        when (command) {
            CommandRequest.Close -> finish(SlothCloseResult)
            null -> finish(SlothErrorAction(method, "Unknown command"))
            else -> {
                val performer = configuration.binders.firstNotNullOfOrNull {
                    it.createPerformer<String?>(command)
                } ?: return
                performer.perform(params, data)
            }
        }
    }

    /** The page's side of the session: the page calls postMessage with a JSON command. */
    private inner class PageBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            val json = JSONObject(message)
            val method = json.optString("method")
            val data = if (json.has("data")) json.get("data").toString() else null
            scope?.launch(Dispatchers.Main) { handle(method, data) }
        }
    }

    private companion object {
        const val JS_INTERFACE_NAME = "nativeAndroid"
    }
}
