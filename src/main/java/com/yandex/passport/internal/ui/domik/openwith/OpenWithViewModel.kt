/*
 * Exposes the app list as a live event, filled from an interaction that loads items with the
 * application context.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.content.Context
import com.yandex.passport.internal.interaction.OpenWithItemsInteraction
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent

class OpenWithViewModel(
    applicationContext: Context
): BaseViewModel() {
    val items = SingleLiveEvent<List<OpenWithItem>>().also {
        // Seeded with an empty list so an observer gets a value before loading ends.
        it.setValue(emptyList())
    }

    internal val interaction = OpenWithItemsInteraction(applicationContext) {
        // postValue is used because the dialog fragment runs load on a background executor.
        items.postValue(it)
    }.also {
        registerInteraction(it)
    }

}
