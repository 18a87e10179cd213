package app.core2

/**
 * Where a reported error came from; ReportConfig2 only holds it.
 */
interface EventSource
