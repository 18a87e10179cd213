package com.yandex.passport.api

/** The kinds of server address that the properties' URL overrides can replace per environment. */
enum class UrlType {
    /** The sign-in API (start of auth, password, tokens, account info, logout). */
    BACKEND,

    /** The web pages (account pages, web login, return paths). */
    FRONTEND,
}
