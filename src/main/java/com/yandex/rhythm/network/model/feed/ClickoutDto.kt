/*
 * Clickout link from JSON: url, text and target are required, while url_display may be null.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

data class ClickoutDto(
    @Json(name = "url") val url: String,
    @Json(name = "target") val target: ClickoutTarget,
    @Json(name = "text") val text: String,
    @Json(name = "url_display") val displayUrl: String?
) {

}
