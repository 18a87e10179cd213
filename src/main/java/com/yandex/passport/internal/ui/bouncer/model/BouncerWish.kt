/*
 * Gathers every action the Bouncer screen can receive into one sealed interface, so an exhaustive
 * when over it must handle each case. Objects carry no data, while data classes carry the uid,
 * result code, properties or account the action works on.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/** Действия экрана Bouncer */
internal sealed interface BouncerWish {
    object Cancel : BouncerWish

    data class OnChallengeResult(
        val uid: Uid,
        val result: Boolean
    ): BouncerWish

    object Retry : BouncerWish

    data class ActivityOpen(
        val loginProperties: LoginProperties
    ): BouncerWish

    object Finish : BouncerWish

    object Back : BouncerWish

    object AddAccount : BouncerWish

    object ChooseAccountAnotherWay : BouncerWish

    /**
     * Carries the result code and the optional Intent returned by the fallback flow; data may be
     * null.
     */
    data class OnFallbackResult(
        val code: Int,
        val data: Intent?
    ) : BouncerWish

    data class SelectAccount(
        val selectedAccount: MasterAccount,
        val badges: List<BadgeInfo>,
    ) : BouncerWish

    /**
     * Unlike SelectAccount, a child selection carries LoginProperties instead of badges.
     */
    data class SelectChild(
        val selectedChild: BouncerAccountState.ChildAccount,
        val loginProperties: LoginProperties,
    ) : BouncerWish

    data class DeleteAccount(
        val accountToDelete: MasterAccount
    ) : BouncerWish

}
