package com.yandex.passport.internal.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the login screens' bottom-sheet dialogs (the open-with sheet of [BottomSheetActivity]).
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
