/*
 * Wraps an InternalAbConfig in a public view that copies its test ids and builds AbFlags from its
 * flags, tagged with the service name.
 */
package app.abconfig

import app.abconfig.internal.InternalAbConfig

public class AbConfig internal constructor(service: String, internalAbConfig: InternalAbConfig) {

    public val testIds: List<Int> = internalAbConfig.testIds
    public val flags: AbFlags = AbFlags(service, internalAbConfig.flags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact javaClass match is required, so an instance of any other class is never equal.
        if (javaClass != other?.javaClass) return false

        other as AbConfig

        if (testIds != other.testIds) return false
        if (flags != other.flags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = testIds.hashCode()
        result = 31 * result + flags.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbConfig(testIds=$testIds, flags=$flags)"
    }

    public companion object {
        /**
         * Built from InternalAbConfig.DEFAULT under the service name "default".
         */
        public val DEFAULT: AbConfig = AbConfig("default", InternalAbConfig.DEFAULT)
    }
}
