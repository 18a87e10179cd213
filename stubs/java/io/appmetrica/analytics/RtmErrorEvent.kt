// Stand-in for the maker's analytics SDK (not the real SDK): an error for the error monitoring.
package io.appmetrica.analytics

class RtmErrorEvent private constructor(val message: String, val fields: Map<String, Any?>) {
    enum class ErrorLevel { INFO, DEBUG, WARN, ERROR, FATAL }

    class Builder internal constructor(private val message: String) {
        private val fields = LinkedHashMap<String, Any?>()
        fun withSource(value: String?) = apply { fields["source"] = value }
        fun withService(value: String?) = apply { fields["service"] = value }
        fun withErrorLevel(value: ErrorLevel?) = apply { fields["errorLevel"] = value }
        fun withStacktrace(value: String?) = apply { fields["stacktrace"] = value }
        fun withRequestId(value: String?) = apply { fields["requestId"] = value }
        fun withVersion(value: String?) = apply { fields["version"] = value }
        fun withUrl(value: String?) = apply { fields["url"] = value }
        fun withAdditional(value: String?) = apply { fields["additional"] = value }
        fun build() = RtmErrorEvent(message, fields.toMap())
    }

    override fun toString() = "RtmErrorEvent($message, $fields)"

    companion object {
        @JvmStatic
        fun newBuilder(message: String) = Builder(message)
    }
}
