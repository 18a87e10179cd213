/*
 * Copies reporting settings from a Builder and stamps them onto every ErrorEvent it creates. The
 * name, version and scheduler are required, and the other settings stay null unless set.
 */
package app.core2

import app.events.ErrorEvent

class ReportConfig2(builder: Builder) {

    /**
     * Each property reads the builder once, so later builder changes leave this config unchanged.
     */
    val projectName = builder.projectName
    val version = builder.version
    val uploadScheduler = builder.uploadScheduler

    val environment = builder.environment
    val context = builder.context
    val release = builder.release

    val source = builder.source

    class Builder(
        /* Project/service name */
        val projectName: String,
        /* Release/component version */
        val version: String,
        val uploadScheduler: Scheduler
    ) {
        var environment: String? = null

        var context: DeviceType2? = null

        var release: String? = null

        var source: EventSource? = null
    }

    /**
     * Events differ only by message; every one shares this config's scheduler and settings.
     */
    fun createEvent(message: String): ErrorEvent {
        return ErrorEvent(message, uploadScheduler, projectName, version, environment, context, source, release)
    }
}
