package app.metrics

import io.appmetrica.analytics.MviEventsReporter

/**
 * The startup metrics reporter of the app's screens.
 */
interface MviReporter : MviEventsReporter
