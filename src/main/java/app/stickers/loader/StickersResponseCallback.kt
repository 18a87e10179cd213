package app.stickers.loader

import app.threads.MainThread
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * A downloaded packs list is stored with the time as the loader's cache and then handed to
 * [onSuccess] on the main thread. Failed or cancelled downloads deliver nothing.
 */
class StickersResponseCallback(
    private val loader: StickersLoader,
    private val onSuccess: (String) -> Unit,
) : Callback {

    override fun onFailure(call: Call, e: IOException) = Unit

    override fun onResponse(call: Call, response: Response) {
        val body = response.use { if (it.isSuccessful) it.body?.string() else null } ?: return
        if (call.isCanceled()) return
        loader.preferences.edit()
            .putString("stickers_prev_pack", body)
            .putLong("stickers_last_downloaded", System.currentTimeMillis())
            .apply()
        MainThread.handler.post { onSuccess(body) }
    }
}
