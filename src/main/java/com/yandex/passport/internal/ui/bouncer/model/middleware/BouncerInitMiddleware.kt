package com.yandex.passport.internal.ui.bouncer.model.middleware

import Mi.L_2
import Mi.M_2
import Mi.P_2
import actor.buildActor
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import mvi.Middleware

/**
 * Builds the actor that runs InitEffect on actions selected by InitFlow, reading the current
 * BouncerState; the constructor properties are public so the effect can reach them through this
 * middleware.
 */
class BouncerInitMiddleware(
    val properties: Properties,
    val accountsRetriever: BootstrappedAccountsRetriever,
    val flagsRepository: FlagRepository
) : Middleware<BouncerAction, BouncerState> {
    override fun createActor(
        actions: L_2<BouncerAction>,
        state: M_2<BouncerState>,
    ): P_2<BouncerAction> = buildActor(
        InitFlow(actions),
        state,
        InitEffect(this, null)
    )
}
