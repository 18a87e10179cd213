/*
 * Builds the value of a Basic Authorization header from a username and password.
 */
package com.yandex.mobile.ads.impl

import java.nio.charset.Charset
import okio.ByteString.Companion.encode

/**
 * Создание заголовка Authorization для Basic-аутентификации.
 */
internal fun encodeBasicAuth(username: String, password: String, charset: Charset): String {
    val usernameAndPassword = "$username:$password"
    // The bytes of "user:password" in the given charset are Base64 encoded, so "a" and "b" give
    // "Basic YTpi".
    val encoded = usernameAndPassword.encode(charset).base64()
    return "Basic $encoded"
}
