package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The ClientTokenRequired actions of the bouncer's action stream, in arrival order.
 */
internal class ActionsFlow(
    actions: Flow<BouncerAction>,
) : Flow<BouncerAction.ClientTokenRequired> by actions.filterIsInstance<BouncerAction.ClientTokenRequired>()
