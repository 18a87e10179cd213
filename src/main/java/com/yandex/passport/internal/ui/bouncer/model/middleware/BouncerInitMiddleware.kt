/*
 * Wires the bouncer's start-up handling into the actor framework: createActor hands buildActor an
 * InitFlow over the shared action stream, the current state flow, and an InitEffect built with
 * this middleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import actor.buildActor
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import mvi.Actor

/**
 * The three collaborators are public vals, so any code holding this instance can read them,
 * including the InitEffect created below; InitEffect's second argument is passed as null.
 */
internal class BouncerInitMiddleware(
    val properties: Properties,
    val accountsRetriever: BootstrappedAccountsRetriever,
    val flagsRepository: FlagRepository
) : Actor<BouncerAction, BouncerState> {
    override fun createActor(
        actions: MutableSharedFlow<BouncerAction>,
        state: StateFlow<BouncerState>,
    ): Flow<BouncerAction> = buildActor(
        InitFlow(actions),
        state,
        InitEffect(this, null)
    )
}
