package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Maps each delete request to its result action and passes it on. */
internal class DeleteBlockedMapCollector(
    private val upstream: FlowCollector<Any>,
    private val deleter: DeleteBlockedMiddleware,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any other action type, so upstream must already
        // be filtered to DeletedAccountAuth.
        upstream.emit(deleter.deleteAccount(value as BouncerAction.DeletedAccountAuth))
    }
}
