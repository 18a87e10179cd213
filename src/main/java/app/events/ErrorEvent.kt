package app.events

import app.core2.DeviceType2
import app.core2.EventSource
import app.core2.Scheduler

/**
 * An error report that ReportConfig2.createEvent builds from a message and the config's fields.
 */
class ErrorEvent(
    message: String,
    uploadScheduler: Scheduler,
    projectName: String,
    version: String,
    environment: String?,
    context: DeviceType2?,
    source: EventSource?,
    release: String?,
)
