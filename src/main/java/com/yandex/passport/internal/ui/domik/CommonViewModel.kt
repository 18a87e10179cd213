package com.yandex.passport.internal.ui.domik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerRequestResult
import com.yandex.passport.internal.ui.util.SingleLiveEvent

/**
 * State shared by the screens of one domik activity: which screen to show next, how the flow
 * ends, and the error handed from one screen to the previous one.
 */
internal class CommonViewModel : ViewModel() {

    /** The next screen to show, or "pop_back" to return to the previous one. */
    @JvmField
    val showFragmentEvent = SingleLiveEvent<DialogAction>()

    /** The flow has ended with this result. */
    val finishEvent = SingleLiveEvent<DomikResult>()

    /** The result and the credentials to offer for saving before the flow ends. */
    val saveCredentialsEvent = SingleLiveEvent<Pair<CredentialManagerDomikResult, AuthTrack?>>()

    /** A message for the whole screen (e.g. no network). */
    val errorMessage = MutableLiveData<String?>()

    val progressVisible = MutableLiveData(false)

    val socialButtonsHidden = MutableLiveData(false)

    /** What the credential manager answered for the identifier screen. */
    val resultEvent = SingleLiveEvent<CredentialManagerRequestResult>()

    /** Asks the current screen to run its primary action, as if its main button was pressed. */
    val primaryActionEvent = SingleLiveEvent<Unit>()

    /** An error left by a screen for the screen it returns to. */
    @JvmField
    var eventError: EventError? = null

    /** An error code waiting for a screen that can show it. */
    var pendingError: String? = null
}
