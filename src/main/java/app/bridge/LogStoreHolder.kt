package app.bridge

import com.yandex.pulse.DefaultMetricsLogUploaderClient
import com.yandex.pulse.MetricsLogStore
import com.yandex.pulse.MetricsLogUploader

/**
 * Uploads the metrics service's stored logs one at a time: [scheduler] runs the upload step
 * (BackgroundTask kind 0) while [isRunning], and backs off while the server fails.
 */
class LogStoreHolder(@JvmField val uploaderClient: DefaultMetricsLogUploaderClient) {

  @JvmField
  val logStore = MetricsLogStore()

  @JvmField
  var isRunning: Boolean = false

  @JvmField
  var scheduler: BackoffRunnableScheduler? = BackoffRunnableScheduler(BackgroundTask(0, this))

  /** Created by the first upload step and reused by later ones. */
  @JvmField
  var logUploader: MetricsLogUploader? = null

  fun start() {
    isRunning = true
    scheduler!!.startWithInitialDelay()
  }

  /**
   * A 200 means the log was stored and a 400 that the server will never take it, so in both cases
   * the staged log is dropped and the server counts as healthy; otherwise the log stays staged and
   * the next try backs off.
   */
  fun onLogUploadComplete(responseCode: Int) {
    val serverIsHealthy = responseCode == 200 || responseCode == 400
    if (serverIsHealthy) {
      logStore.discardStagedLog()
    }
    scheduler!!.adjustDelay(serverIsHealthy)
  }
}
