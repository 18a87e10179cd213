package app.feed.model

/**
 * Joins a newly loaded page onto the data loaded so far.
 */
interface DataMerger<Data : ContentResult> {

    fun merge(old: Data?, new: Data?): Data
}
