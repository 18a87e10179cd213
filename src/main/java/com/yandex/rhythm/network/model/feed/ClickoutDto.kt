package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Only displayUrl may be null; the other three fields are required.
 */
data class ClickoutDto(
    @JsonName(name = "url") val url: String,
    @JsonName(name = "target") val target: ClickoutTarget,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "url_display") val displayUrl: String?
) {

}
