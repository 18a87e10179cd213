// Stand-in for the maker's analytics SDK (not the real SDK): a reporter for one API key; it keeps
// what it is given in memory instead of sending it.
package io.appmetrica.analytics

open class IReporterYandex(val apiKey: String) : IReporter {
    /** Everything reported, in order, as short text lines. */
    val reported: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    override fun reportEvent(name: String) { reported += "event $name" }
    override fun reportEvent(name: String, params: Map<String, Any?>?) { reported += "event $name $params" }
    open fun reportEvent(name: String, json: String?) { reported += "event $name $json" }
    open fun reportError(identifier: String, message: String?, error: Throwable?) { reported += "error $identifier $message $error" }
    override fun reportError(message: String, error: Throwable?) { reported += "error $message $error" }
    open fun reportRtmError(event: RtmErrorEvent) { reported += "rtm $event" }
    override fun pauseSession() { reported += "pause session" }
    override fun resumeSession() { reported += "resume session" }
    open fun putAppEnvironmentValue(key: String, value: String?) { reported += "environment $key $value" }
}
