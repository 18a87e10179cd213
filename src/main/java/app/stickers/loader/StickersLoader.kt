package app.stickers.loader

import android.content.Context
import android.content.SharedPreferences
import okhttp3.OkHttpClient

/**
 * Where the stickers sheet gets its packs: [url] over [httpClient], with the last downloaded
 * JSON and its time kept in [preferences] ("stickers_prev_pack", "stickers_last_downloaded").
 */
class StickersLoader(context: Context, val url: String) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("attachments_stickers", Context.MODE_PRIVATE)

    val httpClient: OkHttpClient = OkHttpClient()
}
