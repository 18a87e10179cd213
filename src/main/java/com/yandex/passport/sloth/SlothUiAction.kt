package com.yandex.passport.sloth

import android.content.Intent
import com.yandex.passport.common.url.CommonUrl

/**
 * What the sloth's commands ask of the screen that shows the web page. Sent through
 * [SlothActionReporter.onUiAction] to the screen collecting [SlothActionReporter.uiActionFlow].
 */
interface SlothUiAction {

    /** The page asks for a native dialog. */
    class ShowDialog : SlothUiAction

    /** The page asks to show the phone number it has. */
    class ShowPhoneNumber : SlothUiAction

    /** The page asks the screen to act on its navigation. */
    sealed class SlothRequest : SlothUiAction {
        /** Go back; with [runInNative] the screen itself handles it instead of the page. */
        data class Back(val fromPage: Boolean, val runInNative: Boolean) : SlothRequest()
    }

    /** The page asks for the screen's debug information. */
    object ShowDebugUi : SlothUiAction

    /** The screen drops the state kept for the page. */
    class ClearState : SlothUiAction

    /** The page reported that it shows [page]. */
    data class PageEvent(val page: String) : SlothUiAction

    /** The screen blocks input and shows loading while [block] is true. */
    data class BlockOnLoading(val block: Boolean) : SlothUiAction

    /** The page asks the screen to close. */
    object CloseEvent : SlothUiAction

    /** The page could not finish the authorisation itself; [url] goes on in the screen. */
    data class AuthResultFailure(val url: CommonUrl, val isAuthUrlRequired: Boolean) : SlothUiAction

    /** The page reported how its registration ended. */
    data class RegistrationResult(val success: Boolean) : SlothUiAction

    /**
     * The phone number picker's intent (or the failure to build it); the screen starts it and
     * hands its result to [onActivityResult].
     */
    class PhoneHintActivityResult(
        val intentResult: Any?,
        val onActivityResult: (Int, Intent?) -> Unit
    ) : SlothUiAction
}
