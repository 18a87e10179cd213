// Stand-in for the maker's analytics SDK (not the real SDK): settings of the error monitoring.
package io.appmetrica.analytics

/**
 * This stub only stores and logs these settings, while the SDK's error monitoring sends its
 * reports with them.
 */
class RtmConfig private constructor(
    val userAgent: String?,
    val projectName: String?,
    val environment: Environment?,
    val userId: String?,
) {
    enum class Environment { PRODUCTION, TESTING, DEVELOPMENT }

    class Builder internal constructor() {
        private var userAgent: String? = null
        private var projectName: String? = null
        private var environment: Environment? = null
        private var userId: String? = null

        fun withUserAgent(value: String?) = apply { userAgent = value }
        fun withProjectName(value: String?) = apply { projectName = value }
        fun withEnvironment(value: Environment?) = apply { environment = value }
        fun withUserId(value: String?) = apply { userId = value }
        fun build() = RtmConfig(userAgent, projectName, environment, userId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
