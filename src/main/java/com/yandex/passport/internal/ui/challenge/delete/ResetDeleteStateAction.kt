/*
 * Emits a Reset update into the current model, which needs createModel to have run.
 */
package com.yandex.passport.internal.ui.challenge.delete

class ResetDeleteStateAction(
    private val viewModel: DeleteForeverViewModel
) {
    suspend fun perform() {
        viewModel.model.updates.emit(DeleteForeverModel.Update.Reset)
    }
}
