/*
 * JSON body with two required strings, written under the keys event and post_id.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

data class ClientEventBody(
    @Json(name = "event") val event: String,
    @Json(name = "post_id") val postID: String
) {

}
