// Stand-in for the maker's analytics SDK (not the real SDK): the config of a reporter for one API key.
package io.appmetrica.analytics

class ReporterConfig private constructor(val apiKey: String, val dataSendingEnabled: Boolean?) {

    class Builder internal constructor(private val apiKey: String) {
        private var dataSendingEnabled: Boolean? = null

        fun withDataSendingEnabled(enabled: Boolean): Builder = apply { dataSendingEnabled = enabled }

        fun build(): ReporterConfig = ReporterConfig(apiKey, dataSendingEnabled)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
