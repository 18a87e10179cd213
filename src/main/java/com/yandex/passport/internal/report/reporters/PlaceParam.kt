package com.yandex.passport.internal.report.reporters

/**
 * The place in the SDK that dropped a master token, sent as the reason of the report.
 */
enum class PlaceParam(private val place: String) {
    AUTH_SDK_NATIVE("auth_sdk_native"),
    BIND_PHONE_COMMIT("bind_phone_commit"),
    BIND_PHONE_SUBMIT("bind_phone_submit"),
    CORRUPT("corrupt"),
    GET_CLIENT_TOKEN("get_client_token"),
    GET_CODE_BY_UID_PERFORMER("get_code_by_uid_performer"),
    REFRESH_MODERN_ACCOUNT("refresh_modern_account");

    /** The place, followed by [otherReason] when there is one. */
    fun reason(otherReason: String?): String = if (otherReason == null) place else "$place: $otherReason"
}
