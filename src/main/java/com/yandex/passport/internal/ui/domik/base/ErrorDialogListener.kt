package com.yandex.passport.internal.ui.domik.base

import android.content.DialogInterface
import com.yandex.passport.internal.ui.EventError

/**
 * The button of the fatal error dialog: a fatal error ends the domik, so the error is left in the
 * shared view model for the host and the activity finishes.
 */
internal class ErrorDialogListener(
    private val fragment: BaseDomikFragment<*, *>,
    private val eventError: EventError,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.commonViewModel.eventError = eventError
        fragment.requireActivity().finish()
    }
}
