package app.bridge

import com.yandex.pulse.MetricsLogUploader

// Callback whose action is selected by [kind]; [target] is the object it reports to.
class DeleteBindingLambda(
  @JvmField val kind: Int,
  @JvmField val target: Any
) : MetricsLogUploader.UploadCompleteCallback {

  override fun onUploadComplete(responseCode: Int) {
    when (kind) {
      // The metrics uploader finished one log.
      0 -> (target as LogStoreHolder).onLogUploadComplete(responseCode)
      else -> throw IllegalStateException("Unknown kind $kind")
    }
  }
}
