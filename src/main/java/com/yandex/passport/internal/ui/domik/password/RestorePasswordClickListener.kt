/*
 * On click, runs the fragment's action built for the type of the model's neoButton; neoButton must
 * be non-null by then, or !! throws.
 */
package com.yandex.passport.internal.ui.domik.password

import android.view.View
import com.yandex.passport.internal.ui.domik.PasswordScreenModel

internal class RestorePasswordClickListener(
    private val fragment: PasswordFragment,
    private val screenModel: PasswordScreenModel
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val restoreAction = screenModel.neoButton!!
        fragment.createButtonAction(restoreAction.buttonType).invoke()
    }
}
