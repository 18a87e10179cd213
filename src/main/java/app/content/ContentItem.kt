/*
 * A content entry with an id and JSON data; Ready holds both as given.
 */
package app.content

import org.json.JSONObject

interface ContentItem {
    val id: String
    val data: JSONObject

    data class Ready(
        override val id: String,
        override val data: JSONObject,
    ) : ContentItem
}
