package com.yandex.passport.internal.ui.base

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.legacy.lx.Cancelable

/**
 * Base of the screens' view models: collects the errors and the loading state of its
 * interactions for the screen, and stops their work when it is cleared.
 */
open class BaseViewModel : ViewModel() {

    val errors = SingleLiveEvent<EventError>()

    val showProgressData = SingleLiveEvent<Boolean>()

    private val interactions = ArrayList<BaseInteraction>()

    private val errorForwarder = Observer<EventError> { errors.setValue(it) }

    private val progressForwarder = Observer<Boolean> { showProgressData.setValue(it) }

    internal fun <T : BaseInteraction> registerInteraction(interaction: T): T {
        interactions.add(interaction)
        interaction.eventErrors.observeForever(errorForwarder)
        interaction.isLoading.observeForever(progressForwarder)
        return interaction
    }

    override fun onCleared() {
        for (interaction in interactions) {
            interaction.eventErrors.removeObserver(errorForwarder)
            interaction.isLoading.removeObserver(progressForwarder)
            @Suppress("UNCHECKED_CAST")
            (interaction.cancellers.items as List<Cancelable>).forEach { it.cancel() }
        }
        interactions.clear()
        super.onCleared()
    }
}
