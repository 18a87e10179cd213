package app.sync

/** Keeps the last snapshot taken from [source]; a posted task refreshes it. */
class SnapshotHolder(@JvmField val source: Source) {

    /** Where snapshots come from. */
    fun interface Source {
        fun takeSnapshot(): Any?
    }

    @Volatile
    @JvmField
    var snapshot: Any? = null
}
