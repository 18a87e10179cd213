// Stand-in for the maker's analytics SDK (not the real SDK): the plain reporter interface that
// IReporterYandex extends; a reporter for one API key, which keeps what it is given in memory.
package io.appmetrica.analytics

interface IReporter {
    fun reportEvent(name: String)
    fun reportEvent(name: String, params: Map<String, Any?>?)
    fun reportError(message: String, error: Throwable?)
    fun pauseSession()
    fun resumeSession()
}
