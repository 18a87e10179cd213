package com.yandex.passport.sloth.ui

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The sloth's bridge to the JavaScript of its web page; each slab makes its own. The page posts its
 * commands as JSON ({"method": ..., "data": ...}) to the `nativeAndroid` object.
 */
class SlothJsApi {

    /** Lets the page of [webView] post its commands to [bridge]. */
    @SuppressLint("JavascriptInterface")
    fun attach(webView: WebView, bridge: SlothSlabBridge) {
        webView.addJavascriptInterface(WebAmJsInterface(bridge), JS_INTERFACE_NAME)
    }

    /** The page's side of the bridge. */
    class WebAmJsInterface(private val bridge: SlothSlabBridge) {

        @JavascriptInterface
        fun postMessage(message: String) {
            val json = JSONObject(message)
            val data = if (json.has("data")) json.get("data").toString() else null
            bridge.callJs(json.optString("method"), Payload(data))
        }

        /** Data handed to a JavaScript method of the page: its JSON payload as the page sent it. */
        class Payload(val data: String?)
    }

    private companion object {
        const val JS_INTERFACE_NAME = "nativeAndroid"
    }
}
