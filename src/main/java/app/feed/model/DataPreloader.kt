package app.feed.model

/**
 * Decides how much cached data is read before the first remote load, and trims what was read.
 */
interface DataPreloader<Data : ContentResult> {

    fun isSatisfied(data: Data): Boolean

    fun trim(data: Data): Data
}
