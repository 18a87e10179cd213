package app.account

import com.yandex.passport.api.O_2

/**
 * Fills the Passport properties builder with every entry of [PassportConfig.credentials].
 */
internal fun O_2.a_2.createInitialProviderConfig() {
    // Every credentials entry is added once, in map iteration order.
    for ((key, value) in PassportConfig.credentials) {
        a(key, value.c(), value.d())
    }
}
