package app.bridge

import com.yandex.pulse.metrics.MetricsState

/**
 * Holds two queues, each with its own limits; an upload can be staged in either one.
 */
class LogBuffers(
  state: MetricsState,
) : BaseLogStore(0) {
  @JvmField
  val primaryQueue: LogQueue
  @JvmField
  val secondaryQueue: LogQueue

  @JvmField
  var flushing: Boolean = false

  init {
    // Uses 0 as its third limit, while the secondary queue uses 102 400.
    this.primaryQueue = LogQueue(
      AddAccountClickListener(state),
      20,
      0
    )

    // Uses a smaller count limit of 8 against 20 for the primary queue.
    this.secondaryQueue = LogQueue(
      AdapterHolder(state),
      8,
      102_400
    )
  }

  // True when either queue has a staged log.
  fun hasPendingUpload(): Boolean {
    return primaryQueue.hasStagedLog() || secondaryQueue.hasStagedLog()
  }

  // True when either queue holds at least one log.
  fun hasLogs(): Boolean {
    return primaryQueue.list.size > 0 || secondaryQueue.list.size > 0
  }
}
