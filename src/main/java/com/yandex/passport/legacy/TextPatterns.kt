package com.yandex.passport.legacy

import java.util.regex.Pattern

/** Patterns the login screens apply to what the user types. */
object TextPatterns {

    /** Whitespace, which never belongs to a login: it is removed before a login is checked. */
    @JvmField
    val strip: Pattern = Pattern.compile("\\s+")
}
