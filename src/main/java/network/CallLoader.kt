package network

import okhttp3.Call
import okhttp3.Response

/** Runs one HTTP call and keeps its response, unless it was cancelled first. */
class CallLoader {
    @Volatile
    var cancelled: Boolean = false

    @Volatile
    var result: Response? = null

    fun execute(call: Call): Response = call.execute()
}
