/*
 * Moshi decodes each snake_case status string from JSON into one of six constants, keeping
 * declined_for_beta and declined as separate values.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/** Business registration status. */
enum class BusinessRegistrationStatusDto {
    @Json(name = "registered")
    REGISTERED,

    @Json(name = "moderation")
    MODERATION,

    @Json(name = "verification")
    VERIFICATION,

    @Json(name = "declined_for_beta")
    DECLINED_FOR_BETA,

    @Json(name = "declined")
    DECLINED,

    @Json(name = "not_registered")
    NOT_REGISTERED,
}
