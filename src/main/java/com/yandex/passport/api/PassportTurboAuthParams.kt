package com.yandex.passport.api

/** What a host app already knows about a user who signs up through turbo auth; any part may be missing. */
interface PassportTurboAuthParams {
    val phoneNumber: String?
    val email: String?
    val firstName: String?
    val lastName: String?
}
