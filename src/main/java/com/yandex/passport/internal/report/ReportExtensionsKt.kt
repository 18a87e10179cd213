/*
 * Shortcuts for sending an event from a node and its parameters, dropping disabled parameters
 * before building EventParams.
 */
package com.yandex.passport.internal.report

internal fun EventReporter.sendEventWithUid(event: ReportNode, param: UidParam) {
    val params = listOf<ReportParam>(param)
    sendEvent(EventParams(event, params.filter { it.isEnabled }))
}

internal fun EventReporter.sendEventWithParams(event: ReportNode, params: Iterable<ReportParam>) {
    sendEvent(EventParams(event, params.toList().filter { it.isEnabled }))
}

internal fun EventReporter.sendEventWithMap(event: ReportNode, params: Map<String, String>) {
    // Each map entry becomes a NameValueParam and is filtered like any other parameter.
    sendEventWithParams(event, params.map { (name, value) -> NameValueParam(name, value) })
}
