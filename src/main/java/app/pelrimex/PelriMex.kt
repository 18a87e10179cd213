package app.pelrimex

import app.torlator.InternalPelriMex

/**
 * Wraps an InternalPelriMex for one service; that service only picks the per-service flag values
 * inside AbFlags and is not kept afterwards.
 */
public class PelriMex internal constructor(service: String, internalPelriMex: InternalPelriMex) {

    public val testIds: List<Int> = internalPelriMex.testIds
    public val flags: AbFlags = AbFlags(service, internalPelriMex.flags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PelriMex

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
        return "PelriMex(testIds=$testIds, flags=$flags)"
    }

    public companion object {
        /**
         * Built with the service name "default", so its per-service flags resolve for that name
         * rather than for any real service.
         */
        public val DEFAULT: PelriMex = PelriMex("default", InternalPelriMex.DEFAULT)
    }
}
