/*
 * Records a server clock reading from each completed manifest load, paired with the local
 * elapsed-realtime at which it was taken. The time comes from the x-server-time-ms header, or else
 * from the HTTP Date header, and is shifted by half the load duration; each later successful load
 * overwrites both fields.
 */
package app.playback2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import app.util.TimeProvider
import listeners.BaseAnalyticsListener
import logging.Logger
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.text.SimpleDateFormat
import java.util.Locale

class ServerTimeSync : BaseAnalyticsListener() {

    private val timeProvider = TimeProvider()

    // -9223372036854775807L marks an unset time
    private var serverTimeMs: Long = -9223372036854775807L
    /**
     * Set together with serverTimeMs, so the two fields describe one sync point.
     */
    private var syncElapsedMs: Long = -9223372036854775807L

    /**
     * Format of the HTTP Date response header, e.g. "Fri, 18 Oct 2024 19:20:21 GMT".
     */
    private val dateFormat = SimpleDateFormat(
        "EEE, d MMM yyyy HH:mm:ss Z", Locale.US
    )

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        // 4: manifest data
        if (mediaLoadData.dataType != 4) {
            return
        }

        val responseHeaders = loadEventInfo.responseHeaders
        // Only the first header value is used; a missing or non-numeric value falls back to the
        // Date header.
        var timeMs: Long? = responseHeaders["x-server-time-ms"]?.firstOrNull()?.toLongOrNull()

        if (timeMs == null) {
            timeMs = responseHeaders["Date"]?.firstOrNull()?.let { dateStr ->
                try {
                    // A parse failure is logged and counts as no time, leaving the previous sync
                    // point unchanged.
                    dateFormat.parse(dateStr)?.getTime()
                } catch (e: Exception) {
                    Logger.d(e)
                    null
                }
            }
        }

        if (timeMs != null) {
            // Adjust for network latency (half the load duration)
            serverTimeMs = timeMs + (loadEventInfo.loadDurationMs / 2)
            syncElapsedMs = timeProvider.elapsedRealtime()
        }
    }
}
