package com.yandex.passport.internal.analytics

/**
 * The kind of registration a domik session goes through; [toString] is the value sent with the
 * session's events as "registration_type".
 */
class RegistrationType private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {
        /** A lite account registered by a magic link. */
        @JvmField val liteReg = RegistrationType("lite_reg")
    }
}
