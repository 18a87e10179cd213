/*
 * Implements Analytics on top of the AppMetrica reporter held by MetricaReporterHolder. Plain
 * events and errors pass straight through. Detailed errors become an RtmErrorEvent whose level is
 * mapped from AnalyticsLevel and whose stacktrace is shortened. Its additional JSON is enriched
 * with the device model and SDK level. The reporter is fetched from the holder on every call
 * rather than stored.
 */
package app.metrica

import android.os.Build
import analytics.Analytics
import analytics.MetricaEvent
import app.core.AppInfoProvider
import app.ui2.StackTracePrintWriter
import io.appmetrica.analytics.RtmErrorEvent
import java.io.StringWriter
import java.util.Locale
import logging.log
import metrica.MetricaReporterHolder
import org.json.JSONObject

class MetricaReporter(
    private val applicationInfoProvider: AppInfoProvider,
    private val reporter: MetricaReporterHolder
) : Analytics {
    override fun reportEvent2(event: MetricaEvent) {
        reporter.getReporter().reportEvent(event.name, event.params)
    }

    override fun reportError2(identifier: String, message: String, error: Throwable?) {
        reporter.getReporter().reportError(identifier, message, error)
    }

    override fun reportDetailedError(
        message: String,
        source: String,
        service: String,
        errorLevel: Analytics.AnalyticsLevel,
        url: String?,
        requestId: String?,
        error: Throwable?,
        additional: Map<String, String>
    ) {
        // Blank or whitespace-only messages are swapped for fixed text so the event never carries
        // an empty message.
        val errorMessage = message.takeIf { it.isNotBlank() } ?: "Empty error message"
        val errorEvent: RtmErrorEvent = RtmErrorEvent.newBuilder(errorMessage)
            .withSource(source)
            .withService(service)
            .withErrorLevel(errorLevel.toRtmErrorEventErrorLevel())
            .withStacktrace(error?.toStacktrace())
            .withRequestId(requestId)
            .withVersion("2.22.01315")
            .withUrl(url)
            .withAdditional(
                try {
                    // The right-hand map wins on `+`, so caller keys named device_model or
                    // sdk_version are overwritten.
                    JSONObject(
                        additional + mapOf(
                            "device_model" to applicationInfoProvider.deviceName,
                            "sdk_version" to Build.VERSION.SDK_INT
                        )
                    ).toString()
                } catch (e: Exception) {
                    // If serialization throws, a one-key JSON object is sent instead;
                    // JSONObject.quote escapes the message, and a null message becomes the text
                    // "null".
                    e.log("MetricaReporterImpl") { "Failed to write additional" }
                    "{\"additional_fail\": ${JSONObject.quote(e.message.toString())}}"
                }
            )
            .build()
        reporter.getReporter().reportRtmError(errorEvent)
    }

    /**
     * One-to-one mapping by level name; the `when` is exhaustive, so a new AnalyticsLevel value
     * will not compile until mapped here.
     */
    private fun Analytics.AnalyticsLevel.toRtmErrorEventErrorLevel(): RtmErrorEvent.ErrorLevel =
        when (this) {
            Analytics.AnalyticsLevel.INFO -> RtmErrorEvent.ErrorLevel.INFO
            Analytics.AnalyticsLevel.DEBUG -> RtmErrorEvent.ErrorLevel.DEBUG
            Analytics.AnalyticsLevel.WARN -> RtmErrorEvent.ErrorLevel.WARN
            Analytics.AnalyticsLevel.ERROR -> RtmErrorEvent.ErrorLevel.ERROR
            Analytics.AnalyticsLevel.FATAL -> RtmErrorEvent.ErrorLevel.FATAL
        }

    // Shows a few frames of the outermost exception, then the full trace of the root cause.
    private fun Throwable.toStacktrace(): String {
        val writer = StringWriter()
        val printWriter = StackTracePrintWriter(writer)
        // Starting at -1 makes depth equal the number of causes below this throwable, so 0 means
        // no cause.
        var depth = -1
        var cause: Throwable? = this
        while (cause != null) {
            cause = cause.cause
            depth++
        }
        // Only the outermost exception gets the short form, and only when it has a cause;
        // otherwise the loop is skipped.
        var shownLevels = depth.coerceAtMost(1)
        var current: Throwable? = this
        while (current != null && shownLevels > 0) {
            printWriter.println(current.toString())
            val stackTrace = current.stackTrace
            // At most four frames of the outer exception are printed.
            for (index in 0 until minOf(stackTrace.size, 4)) {
                printWriter.println("\tat ${stackTrace[index]}")
            }
            current = current.cause
            shownLevels--
        }
        var omittedCauses = 0
        // Walks to the root cause and counts the causes skipped on the way. For A→B→C, current
        // starts at B, one cause is counted, and current ends at C.
        while (true) {
            val next = current?.cause ?: break
            omittedCauses++
            current = next
        }
        if (omittedCauses != 0) {
            printWriter.println(
                String.format(Locale.US, "... %d intermediate causes were omitted.", omittedCauses)
            )
        }
        if (current != null) {
            // Without a cause, current is still this, so its full trace prints with no "Caused by"
            // prefix.
            if (this !== current) {
                printWriter.print("Caused by: ")
            }
            // printStackTrace prints every frame of the root cause plus any suppressed exceptions
            // it holds.
            current.printStackTrace(printWriter)
        }
        val stacktrace = writer.toString()
        printWriter.close()
        return stacktrace
    }
}
