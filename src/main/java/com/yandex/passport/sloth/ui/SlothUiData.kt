/*
 * Wraps the SlothSlabBridge interactor that is handed to the sloth UI.
 */
package com.yandex.passport.sloth.ui

internal data class SlothUiData(
    val interactor: SlothSlabBridge,
)
