package com.yandex.passport.internal.ui.base

import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.domik.openwith.OpenWithDialogFragment

/**
 * Hosts one bottom-sheet dialog of the login screens, chosen by the "extra_dialog_type" extra;
 * the dialog's dismissal finishes this activity.
 */
internal class BottomSheetActivity : BaseActivity() {

    enum class DialogType {
        /** The mail apps the magic link can be opened with. */
        OPEN_WITH,
    }

    /** The theme of the login flow that opened the dialog ("extra_theme"). */
    var passportTheme: PassportTheme? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        passportTheme = intent.getSerializableExtra("extra_theme") as PassportTheme?
        @Suppress("DEPRECATION")
        val dialogType = intent.getSerializableExtra("extra_dialog_type") as DialogType?
            ?: throw IllegalStateException("extra_dialog_type is missing")
        // After a recreation the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            when (dialogType) {
                DialogType.OPEN_WITH -> OpenWithDialogFragment()
                    .show(supportFragmentManager, OpenWithDialogFragment.TAG)
            }
        }
    }
}
