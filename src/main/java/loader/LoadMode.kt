package loader

/** How a loaded page of gallery files joins the list already loaded. */
enum class LoadMode {
    /** The first page: it replaces whatever was loaded. */
    INITIAL,

    /** A reload from the start, e.g. when the screen comes back: it replaces the list too. */
    BEFORE,

    /** The next page: it is appended. */
    AFTER,
}
