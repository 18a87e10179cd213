/*
 * Maps string requests from the sloth UI to Android string resource ids. Free-form error names go
 * through AuthErrorReporter, and fixed SlothStringKey values map to resources in a closed when.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.sloth.ui.string.SlothStringKey
import com.yandex.passport.sloth.ui.string.StringIdResolver

internal class SlothStringRepository(
    private val commonErrors: AuthErrorReporter
) : StringIdResolver {
    override fun findIdByName(rawString: String?): Int {
        // A null name is replaced by the fixed text "unknown error", so the reporter never
        // receives null.
        val s = rawString ?: "unknown error"
        return commonErrors.findIdByName(s)
    }

    override fun findIdFor(string: SlothStringKey): Int {
        // The when has no else branch, so adding a SlothStringKey value without a mapping here
        // fails to compile.
        return when (string) {
            SlothStringKey.LoadingError -> R.string.passport_webview_unexpected_error_text
            SlothStringKey.ClientError -> R.string.passport_webview_404_error_text
            SlothStringKey.ConnectionError -> R.string.passport_webview_coonection_lost_error_text
            SlothStringKey.BackButtonTitle -> R.string.passport_webview_back_button_text
            SlothStringKey.FatalError -> R.string.passport_fatal_error_dialog_text
            SlothStringKey.FatalErrorButton -> R.string.passport_fatal_error_dialog_button
            SlothStringKey.DebugInfo -> R.string.passport_debug_information_title
            SlothStringKey.ErrorRetry -> R.string.passport_reg_try_again
        }
    }
}
