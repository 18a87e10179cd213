/*
 * Acts as three callbacks that read the same three constructor values under different types, so
 * callers must pass values that match the callback they use or the casts throw. As a cursor
 * function it groups dropped-event rows by API key, then fills the passed builder with those
 * groups, the last upload window, storage use and the package name. As a mapper it builds a
 * native-social web-view intent, and as a listener event it forwards a load event.
 */
package com.yandex.passport.internal.ui.social.authenticators

import analytics.AnalyticsListener
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.legacy.lx.Mapper
import ui.webview.LoadEventInfo
import ui.webview.MediaLoadData
import util.ListenerSet
import java.util.ArrayList
import java.util.Collections

// Shared holder for three unrelated callbacks; each callback reads the captured values as its own types.
class LogMetricsCursorMapper(
    val store: Any?,
    val eventsByKey: Any?,
    val builder: Any?
) : SQLiteEventStore.Function<Cursor, ClientMetrics>, Mapper<Context, Intent>, ListenerSet.Event<AnalyticsListener> {

    override fun apply(input: Cursor): ClientMetrics {
        val store = this.store as SQLiteEventStore
        // The map is changed in place, so keys already in it stay and new rows are appended to
        // their key's list.
        @Suppress("UNCHECKED_CAST")
        val eventsByKey = this.eventsByKey as HashMap<String, MutableList<LogEventDropped>>
        // Get log events
        while (input.moveToNext()) {
            // Each row holds the API key in column 0, a numeric drop reason in column 1 and a drop
            // count in column 2.
            val apiKey = input.getString(0)
            val reason = input.getInt(1)

            // Codes 0 to 6 map to fixed reasons. Any other value, such as 9, is logged at debug
            // level and counted as REASON_UNKNOWN.
            val reasonValue = when (reason) {
                0 -> LogEventDropped.Reason.REASON_UNKNOWN
                1 -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                2 -> LogEventDropped.Reason.CACHE_FULL
                3 -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                4 -> LogEventDropped.Reason.MAX_RETRIES_REACHED
                5 -> LogEventDropped.Reason.INVALID_PAYLOD
                6 -> LogEventDropped.Reason.SERVER_ERROR
                else -> {
                    Logging.d(
                        "SQLiteEventStore",
                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                        reason
                    )
                    LogEventDropped.Reason.REASON_UNKNOWN
                }
            }

            val count = input.getLong(2)
            // A key seen for the first time gets an empty list, so the getValue call below always
            // finds an entry.
            if (!eventsByKey.containsKey(apiKey)) {
                eventsByKey[apiKey] = ArrayList()
            }

            eventsByKey.getValue(apiKey).add(LogEventDropped(count, reasonValue))
        }

        val builder = this.builder as ClientMetrics.Builder

        // Construct log event drop metrics
        for ((key, value) in eventsByKey) {
            builder.logSourceMetricsList.add(
                // build log event dropped for specific api-key
                LogSourceMetrics(key, Collections.unmodifiableList(value))
            )
        }

        // Construct previous upload timestamp
        val currentTime = store.wallClock.getTime()
        var previousUploadTimestamp: TimeWindow? = null
        val db = store.getDb()
        // The read runs in a transaction that is marked successful only after the window is built.
        // The finally block ends the transaction even if the query throws.
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf())
            previousUploadTimestamp = SQLiteEventStore.tryWithCursor(
                cursor,
                SQLiteEventStore.Function<Cursor, TimeWindow> { timeCursor ->
                    timeCursor.moveToNext()
                    // The window runs from the stored last upload time to the store clock's
                    // current time.
                    TimeWindow(timeCursor.getLong(0), currentTime)
                }
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        builder.window = previousUploadTimestamp

        // Construct storage metrics
        val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val pageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
        // Database size in bytes is the page count times the page size; for example, 100 pages of
        // 4096 bytes give 409600.
        val currentOccupiedBytes = pageCount * pageSize
        // The reported limit is the default config's maximum, not a value read from the store.
        val maxEventStorageSizeBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
        builder.globalMetrics = GlobalMetrics(
            StorageMetrics(
                currentOccupiedBytes,
                maxEventStorageSizeBytes
            )
        )

        builder.appNamespace = store.packageName.get()

        return ClientMetrics(
            builder.window,
            Collections.unmodifiableList(builder.logSourceMetricsList),
            builder.globalMetrics,
            builder.appNamespace
        )
    }

    override fun map(context: Context): Intent {
        // Here the first value is the view model, the second is the social token and the third is
        // the application client id.
        val viewModel = this.store as AuthSocialViewModel
        val socialToken = this.eventsByKey as String
        val applicationClientId = this.builder as String
        val environment = viewModel.loginProperties.filter.environment
        val theme = viewModel.loginProperties.theme
        val socialConfiguration = viewModel.socialConfiguration
        val bundle = Bundle()
        // The provider, token and client id reach the web view under these bundle keys.
        bundle.putParcelable("social-provider", socialConfiguration)
        bundle.putString("social-token", socialToken)
        bundle.putString("application-client-id", applicationClientId)
        return WebViewActivity.createIntent(environment, context, theme, WebCaseType.NATIVE_SOCIAL_AUTH, bundle)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Passes the three values, cast to event time, load info and media data, to the listener's
        // load callback.
        listener.onLoadEvent(
            this.store as AnalyticsListener.EventTime,
            this.eventsByKey as LoadEventInfo,
            this.builder as MediaLoadData
        )
    }
}
