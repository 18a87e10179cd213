package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/** Действия экрана Bouncer */
internal sealed interface BouncerAction3 {
    object Cancel : BouncerAction3

    /**
     * Carries the challenge outcome for the given account; result is the boolean passed back by
     * the challenge.
     */
    data class OnChallengeResult(
        val uid: Uid,
        val result: Boolean
    ): BouncerAction3

    object Retry : BouncerAction3

    data class ActivityOpen(
        val loginProperties: LoginProperties
    ): BouncerAction3

    object Finish : BouncerAction3

    object Back : BouncerAction3

    /**
     * Holds the raw result code and optional Intent returned by the fallback screen; data may be
     * null.
     */
    data class OnFallbackResult(
        val code: Int,
        val data: Intent?
    ) : BouncerAction3

    data class SelectAccount(
        val selectedAccount: MasterAccount,
        val badges: List<BadgeInfo>,
    ) : BouncerAction3

    /**
     * Keeps the login properties with the chosen child so the flow can continue without looking
     * them up again.
     */
    data class SelectChild(
        val selectedChild: BouncerAccountState.ChildAccount,
        val loginProperties: LoginProperties,
    ) : BouncerAction3

    data class DeleteAccount(
        val accountToDelete: MasterAccount
    ) : BouncerAction3

}
