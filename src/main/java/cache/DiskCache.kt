package cache

/**
 * A disk cache kept with a journal file; a failed journal write is only flagged, so the cache
 * rebuilds its journal instead of failing the current operation.
 */
class DiskCache {
    @Volatile
    var hasJournalErrors: Boolean = false
}
