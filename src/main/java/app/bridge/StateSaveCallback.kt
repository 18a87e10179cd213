package app.bridge

import android.os.Message
import app.dispatch.IoTask
import com.google.protobuf.nano.ym.MessageNano
import com.yandex.pulse.metrics.MetricsState
import com.yandex.pulse.utils.c_2

/**
 * Serializes the metrics state and submits an IoTask for its file to the state's executor.
 */
class StateSaveCallback(val metricsState: MetricsState) : c_2.a_2 {
  /**
   * Clears the pending flag before serializing, so a change made afterwards can schedule another
   * save.
   */
  override fun handleMessage(msg: Message) {
    metricsState.e = false
    val stateFile = metricsState.a
    val bytes = MessageNano.toByteArray(metricsState.d)

    // The state bytes are captured now, so later edits do not change this write.
    val task = IoTask(stateFile, 1, bytes)
    metricsState.c.execute(task)
  }
}
