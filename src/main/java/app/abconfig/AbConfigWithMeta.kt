/*
 * Serializable record that pairs an InternalAbConfig with fetch metadata: a fetch timestamp and an
 * etag. Every constructor parameter has a default. Decoding falls back to these defaults for
 * absent fields, and DEFAULT holds all of them.
 */
package app.abconfig

import app.abconfig.internal.InternalAbConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The internalAbConfig property is read and written under its SerialName key rather than its
 * property name.
 */
@Serializable
internal class AbConfigWithMeta(
    val fetchTimestamp: Long = Long.MIN_VALUE,
    val etag: String = "",
    @SerialName("pelriMex")
    val internalAbConfig: InternalAbConfig = InternalAbConfig.DEFAULT
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbConfigWithMeta) return false

        if (fetchTimestamp != other.fetchTimestamp) return false
        if (etag != other.etag) return false
        if (internalAbConfig != other.internalAbConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // All three fields are folded in with the usual 31 multiplier. These are the same fields
        // that equals compares.
        var result = fetchTimestamp.hashCode()
        result = 31 * result + etag.hashCode()
        result = 31 * result + internalAbConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbConfigWithMeta(fetchTimestamp=$fetchTimestamp, etag=$etag, internalAbConfig=$internalAbConfig)"
    }


    companion object {
        /**
         * Equal to any decoded instance in which all three fields were absent.
         */
        val DEFAULT = AbConfigWithMeta()
    }
}
