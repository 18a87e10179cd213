package com.yandex.rhythm.onboarding.update.domain.model

import json.JsonName

data class UpdateInfo(
    @JsonName(name = "status") val status: Status,
    @JsonName(name = "title") val title: String?,
    @JsonName(name = "description") val description: String?,
    @JsonName(name = "positive_button_text") val positiveButtonText: String?,
    @JsonName(name = "negative_button_text") val negativeButtonText: String?,
    @JsonName(name = "new_version_url") val url: String?,
) {
    enum class Status {
        /**
         * JSON uses the lowercase names; renaming enum constants does not change the wire values.
         */
        @JsonName(name = "required")
        REQUIRED,

        @JsonName(name = "available")
        AVAILABLE
    }
}
