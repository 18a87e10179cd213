// Stand-in for the maker's analytics SDK (not the real SDK): a reporter for one API key; it keeps
// what it is given in memory instead of sending it.
package io.appmetrica.analytics

open class IReporterYandex(val apiKey: String) {
    /** Everything reported, in order, as short text lines. */
    val reported: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    open fun reportEvent(name: String) { reported += "event $name" }
    open fun reportEvent(name: String, params: Map<String, Any?>?) { reported += "event $name $params" }
    open fun reportEvent(name: String, json: String?) { reported += "event $name $json" }
    open fun reportError(identifier: String, message: String?, error: Throwable?) { reported += "error $identifier $message $error" }
    open fun reportError(message: String, error: Throwable?) { reported += "error $message $error" }
    open fun reportRtmError(event: RtmErrorEvent) { reported += "rtm $event" }
    open fun putAppEnvironmentValue(key: String, value: String?) { reported += "environment $key $value" }
}
