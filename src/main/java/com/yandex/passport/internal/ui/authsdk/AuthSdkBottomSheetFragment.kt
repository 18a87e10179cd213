package com.yandex.passport.internal.ui.authsdk

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

/**
 * The bottom-sheet form of the auth SDK screen. Only what the app's merged click routers and the
 * sheet's expander reach is declared: the screen's [viewModel], which its accept and decline
 * buttons drive, and the sheet's [dialog].
 */
internal interface AuthSdkBottomSheetFragment {

    val viewModel: AuthSdkViewModel

    val dialog: Dialog?

    /** The activity that the sheet is shown in (a fragment's own `requireActivity`). */
    fun requireActivity(): FragmentActivity
}

/** The name the sheet's expander knows the bottom-sheet form under. */
internal typealias AuthSdkFragment2 = AuthSdkBottomSheetFragment
