/*
 * Wraps a list of UserActionDto events under the JSON key events.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

data class UserActionsBody(
    @Json(name = "events") val events: List<UserActionDto>
)
