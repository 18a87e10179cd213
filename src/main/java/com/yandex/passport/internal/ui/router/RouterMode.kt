package com.yandex.passport.internal.ui.router

/**
 * What the global router activity is asked to do; the intent carries the mode together with the
 * bundle of properties that mode reads.
 */
enum class RouterMode {
    LOGIN,
    ACCOUNT_NOT_AUTHORIZED,
    SET_CURRENT_ACCOUNT,
    LOGOUT,
    DELETE_ACCOUNT,
    SOCIAL_BIND,
    SOCIAL_APPLICATION_BIND,
    CONFIRM_QR_AUTHORIZATION,
    AUTH_BY_QR,
    TURBO_APP_AUTH,
}

/** The same modes under the name some contracts use. */
typealias RoutingAction = RouterMode
