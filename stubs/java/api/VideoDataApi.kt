// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package api

import okhttp3.OkHttpClient
import providers.AccountProvider

/** The User-Agent header value sent with video data requests. */
class UserAgentHeader(val value: String)

/** Holds what a video data request needs: the client, the codec, the account and the agent. */
class VideoDataApi(
    val client: OkHttpClient,
    val jsonCodec: Any,
    val accountProvider: AccountProvider,
    val userAgentHeader: UserAgentHeader,
)
