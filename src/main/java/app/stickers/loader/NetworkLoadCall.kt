package app.stickers.loader

import app.calls.LoadCall
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/** Starts [request] at once; [close] cancels it, so [callback] only hears of the failure. */
class NetworkLoadCall(client: OkHttpClient, request: Request, callback: Callback) : LoadCall {
    private val call: Call = client.newCall(request)

    init {
        call.enqueue(callback)
    }

    override fun close() {
        call.cancel()
    }
}
