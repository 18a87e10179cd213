package com.yandex.passport.internal.util

import java.security.MessageDigest

/** SHA-256 of a string, in lowercase hex: how a push subscription keeps the push token it was made with. */
class Sha256Util {

    fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
