/*
 * Loads saved report files, keeps the valid ones, sorts them with AnrReportComparator and posts up
 * to five as a JSON array under "anr_reports". When the response reports success, it deletes the
 * file of every loaded report. The whole run is skipped when CrashGuard blocks this object or
 * ReportingConfig is disabled.
 */
package crash.anr

import app.collections2.CollectionUtils
import config.ReportingConfig
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import reports.CrashReport
import reports.ReportFileFilter
import reports.ReportFiles
import safety.CrashGuard

object AnrReportSender {

    @JvmField
    val isSending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isBlocked(AnrReportSender::class.java)) {
            return
        }

        try {
            if (ReportingConfig.isDisabled()) return
            val directory = ReportFiles.getReportDirectory()

            // A missing directory gives an empty list; invalid reports are dropped before sorting.
            val reports =
                directory?.listFiles(ReportFileFilter.INSTANCE)?.map { CrashReport.Builder.load(it) }?.filter { it.isValid() } ?: emptyList()

            val anrReports = CollectionUtils.sortedWith(reports, AnrReportComparator)

            // Send at most 5 reports
            val sendCount = anrReports.size.coerceAtMost(5)
            val reportsToSend = JSONArray()
            for (i in 0 until sendCount) {
                reportsToSend.put(anrReports[i])
            }

            ReportFiles.sendReports("anr_reports", reportsToSend) { response ->
                try {
                    // Success needs a null response.d and a true "success" flag in response.a; a
                    // JSONException is ignored below, which leaves the files in place.
                    val isSuccess = response.d == null && response.a?.getBoolean("success") == true
                    if (isSuccess) {
                        for (b in anrReports) {
                            ReportFiles.deleteFile(b.filename)
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrReportSender::class.java)
        }
    }
}
