package network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Hands each request to [okHttpClient], so data sources load through the app's client. */
class OkHttpCallFactory(private val okHttpClient: OkHttpClient) : Call.Factory {
    override fun newCall(request: Request): Call = okHttpClient.newCall(request)
}
