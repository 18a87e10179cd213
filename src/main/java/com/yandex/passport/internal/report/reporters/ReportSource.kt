package com.yandex.passport.internal.report.reporters

/**
 * The place in the SDK that removed an account or revoked its token, sent with the report.
 */
enum class ReportSource(val value: String) {
    REMOVE_ACCOUNT_API("remove_account_api"),
    DELETE_ACCOUNT_USE_CASE("delete_account_use_case"),
    LOGOUT_BOTTOM_SHEET("logout_bottom_sheet"),
}
