package app.pelrimex

import app.torlator.InternalPelriMex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field defaults let a payload missing any key still decode; an absent pelriMex key yields
 * InternalPelriMex.DEFAULT.
 */
@Serializable
internal class PelriMexWithMeta(
    val fetchTimestamp: Long = Long.MIN_VALUE,
    val etag: String = "",
    @SerialName("pelriMex")
    val internalPelriMex: InternalPelriMex = InternalPelriMex.DEFAULT
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check rather than a class comparison; both fit only because the class is
        // final.
        if (other !is PelriMexWithMeta) return false

        if (fetchTimestamp != other.fetchTimestamp) return false
        if (etag != other.etag) return false
        if (internalPelriMex != other.internalPelriMex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fetchTimestamp.hashCode()
        result = 31 * result + etag.hashCode()
        result = 31 * result + internalPelriMex.hashCode()
        return result
    }

    override fun toString(): String {
        return "PelriMexWithMeta(fetchTimestamp=$fetchTimestamp, etag=$etag, internalPelriMex=$internalPelriMex)"
    }


    companion object {
        val DEFAULT = PelriMexWithMeta()
    }
}
