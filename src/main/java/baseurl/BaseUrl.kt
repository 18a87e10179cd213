/*
 * Holds a base url and an index that defaults to zero.
 */
package baseurl

data class BaseUrl(
    val url: String,
    val index: Int = 0
)
