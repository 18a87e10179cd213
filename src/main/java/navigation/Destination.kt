package navigation

/** Where a navigation leads. */
interface Destination {

    /** A destination given by its [url]. */
    class Link(val url: String) : Destination
}
