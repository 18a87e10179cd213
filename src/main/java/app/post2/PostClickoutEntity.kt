/*
 * Holds a clickout target URL plus an optional display URL and label text.
 */
package app.post2

public data class PostClickoutEntity(
    val url: String,
    val displayUrl: String?,
    val text: String?,
)
