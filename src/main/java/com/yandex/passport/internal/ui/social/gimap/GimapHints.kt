package com.yandex.passport.internal.ui.social.gimap

/**
 * Known mail server settings that fill in what the user left out.
 */
object GimapHints {
    /** A server's host, port and whether it uses SSL. */
    data class Hint(val host: String, val port: Int, val ssl: Boolean)
}
