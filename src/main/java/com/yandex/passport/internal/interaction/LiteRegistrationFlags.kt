package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.Properties

/**
 * The switches of the lite registration (the sign-in by a magic link), read from the process's
 * flag repository, so an experiment or a local override can turn them.
 */
internal class LiteRegistrationFlags(private val flagRepository: FlagRepository) {

    /** The lite mode is not offered again once the magic link has been sent. Off unless set. */
    val shouldHideLiteMode: Boolean
        get() = flagRepository.get(HIDE_LITE_MODE)

    companion object {
        val HIDE_LITE_MODE = BooleanFlag("hide_lite_mode", false)
    }
}

/** The lite registration switches that apply to the app with these properties. */
internal val Properties.flags: LiteRegistrationFlags
    get() = LiteRegistrationFlags(PassportDi.getPassportProcessGlobalComponent().flagRepository)
