package com.yandex.passport.internal.util

/**
 * Stand-in for the login SDK's debug-information collector callback (shrunk name k_2): it holds
 * the pending collection in [b] until the result is shown.
 */
class k_2 {
    @JvmField
    var b: Any? = null
}
