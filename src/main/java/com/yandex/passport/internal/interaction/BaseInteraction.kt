package com.yandex.passport.internal.interaction

import annotations.Experimental
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.legacy.lx.Cancelable
import holders.ListHolder

@Experimental
internal abstract class BaseInteraction {
    // Holds the cancellers of the requests started by this interaction
    val cancellers: ListHolder = ListHolder(3)
    /**
     * Errors are delivered as single-shot events, so each one is seen once.
     */
    val eventErrors: SingleLiveEvent<EventError> = SingleLiveEvent()
    val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        // Loading starts as false, so observers get a defined state before any request runs.
        isLoading.postValue(false)
    }

    /**
     * Assumes the ListHolder's items are backed by a mutable ArrayList.
     */
    fun addCanceller(canceller: Cancelable) {
        (cancellers.items as ArrayList<Any>).add(canceller)
    }
}
