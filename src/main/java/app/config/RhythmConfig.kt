/*
 * Reads app settings from the private base_config shared preferences once, at construction, into
 * an immutable Config. Later edits to those preferences are not seen until a new RhythmConfig is
 * built. Each value falls back to a built-in default when its key is absent, and the base URL can
 * come from the debug panel instead.
 */
package app.config

import android.content.Context
import android.app.Application
import debugpanel.KeyboardUtils
import java.util.concurrent.TimeUnit

class RhythmConfig(application: Application, debugPanel: KeyboardUtils) {

    val prefs = application.getSharedPreferences("base_config", Context.MODE_PRIVATE)

    val config: Config

    init {
        // A non-null override from the debug panel is used in place of the stored base_url_key
        // value.
        val baseUrl = debugPanel.baseUrlOverride(application) ?: prefs.getString("base_url_key", "https://api.example/v1/")!!
        val chatBotId = prefs.getString("chat_bot_id", "YOUR_CHAT_BOT_ID")!!
        val maxAspectRatio = prefs.getFloat("max_aspect_ratio", 1f)
        // With nothing stored, the allowed aspect ratio range is 0.5625 to 1.
        val minAspectRatio = prefs.getFloat("min_aspect_ratio", 0.5625f)
        // The default is one week, or 604800000 milliseconds.
        val dropTablePeriod = prefs.getLong("drop_table_period_key", TimeUnit.DAYS.toMillis(7))
        val resetSessionTimeout = prefs.getLong("reset_session_timeout_key", 600)
        val notificationRequestPeriod = prefs.getInt("notification_request_period_key", 14)
        val maxNotificationRequestCount = prefs.getInt("max_notification_request_count_key", 2)
        val webBaseUrl = prefs.getString("web_base_url_key", "https://web.example/app")!!
        // SharedPreferences returns a set, so stored paths have no duplicates and no defined order
        // once turned into a list. The default list keeps its declared order.
        val redirectPaths = prefs.getStringSet("web_redirect_paths_key", null)
                ?.toList()
                ?: defaultRedirectPaths

        config = Config(
                baseUrl = baseUrl,
                chatBotId = chatBotId,
                maxAspectRatio = maxAspectRatio,
                minAspectRatio = minAspectRatio,
                dropTablePeriod = dropTablePeriod,
                resetSessionTimeout = resetSessionTimeout,
                notificationRequestPeriod = notificationRequestPeriod,
                maxNotificationRequestCount = maxNotificationRequestCount,
                redirectUrls = Config.RedirectUrls(webBaseUrl, redirectPaths)
        )
    }

    class Config(
            val baseUrl: String,
            val chatBotId: String,
            val maxAspectRatio: Float,
            val minAspectRatio: Float,
            val dropTablePeriod: Long,
            val resetSessionTimeout: Long,
            val notificationRequestPeriod: Int,
            val maxNotificationRequestCount: Int,
            val redirectUrls: RedirectUrls
    ) {
        class RedirectUrls(
                val webBaseUrl: String,
                val paths: List<String>
        )
    }

    private companion object {
        val defaultRedirectPaths = listOf(
                "businesses/edit/*",
                "businesses/registration",
                "businesses/*/management"
        )
    }
}
