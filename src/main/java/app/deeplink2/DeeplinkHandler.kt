package app.deeplink2

/**
 * Handler of a deep link route: either by named path parameters ([BaseDeeplinkHandler]) or by the
 * whole path ([MetricaEventFilter]).
 */
sealed interface DeeplinkHandler
