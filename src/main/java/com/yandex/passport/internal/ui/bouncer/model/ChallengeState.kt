package com.yandex.passport.internal.ui.bouncer.model

/**
 * Where the bouncer stands with the account challenge; a fresh flow has not checked it yet.
 */
internal enum class ChallengeState {
    UNKNOWN,
}
