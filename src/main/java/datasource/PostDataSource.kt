package datasource

/**
 * Where a post came from. [value] is the form stored in the cache.
 */
enum class PostDataSource(val value: String) {
    ADS("ads"),
    INSTAGRAM("instagram"),
    MANUAL("manual"),
    TELEGRAM("telegram"),
    MAPS("maps"),
}
