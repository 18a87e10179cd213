package datasource

/**
 * Where a post came from; value is the stored string.
 */
enum class PostDataSource(val value: String) {
    MANUAL("manual"),
    ADS("ads"),
    INSTAGRAM("instagram"),
    MAPS("maps"),
    TELEGRAM("tg"),
}
