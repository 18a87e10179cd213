package com.yandex.passport.internal.report

/**
 * The reporter of experiment changes; it sends through the SDK's event sink.
 */
class EnvironmentReporter(val eventSink: EventSink)
