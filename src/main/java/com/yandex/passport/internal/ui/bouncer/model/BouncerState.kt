/*
 * Holds one immutable snapshot of the bouncer: UI state, result, optional login inputs, challenge
 * state and phone number. It can be changed through the data class copy.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * A fresh state is loading, with no cancel and no background.
 */
internal data class BouncerState(
    val uiState: BouncerUiState = BouncerUiState.Loading(canCancel = false, showBackground = false),
    val result: BouncerResult = BouncerResult.Processing,

    val loginProperties: LoginProperties? = null,
    val bouncerParameters: BouncerParameters? = null,

    val challengeState: ChallengeState = ChallengeState.UNKNOWN,
    val phoneNumber: String? = null
)
