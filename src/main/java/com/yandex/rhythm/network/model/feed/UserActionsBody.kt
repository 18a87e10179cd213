package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Request body wrapping a batch of events under the "events" key; one body can carry many actions.
 */
data class UserActionsBody(
    @JsonName("events") val events: List<UserActionDto>
)
