/*
 * Handles clicks for two different screens, with the integer type choosing the branch. For type 0,
 * target is a PasswordFragment and data a PasswordScreenModel, and the click runs the action made
 * for the primary button's type. For any other value, target is a CreatingCollectionScreen and
 * data a SettingsFormBinding, and an apply-button click is dispatched. Target and data are cast
 * unchecked, so a pair that doesn't match type throws ClassCastException on the click.
 */
package com.yandex.passport.internal.ui.domik.password

import android.view.View
import com.yandex.passport.internal.ui.domik.PasswordScreenModel
import com.yandex.rhythm.collections.post.create.CreatingCollectionAction
import com.yandex.rhythm.collections.post.create.CreatingCollectionScreen
import viewbinding.SettingsFormBinding

class PasswordScreenClickListener(
    private val target: Any,
    private val type: Int,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as PasswordFragment).run {
                    val action = (data as PasswordScreenModel).primaryButton
                    // The action is built from the primary button at click time, so the current model is
                    // used and nothing is cached.
                    return (createButtonAction(action.buttonType)).invoke()
                }
            }
            else -> {
                (target as CreatingCollectionScreen).run {
                    // The name and public flag are read from the binding at click time, so edits
                    // made after the listener was attached are included.
                    val binding = data as SettingsFormBinding
                    return dispatchAction(
                        CreatingCollectionAction.ApplyButtonClick(
                            name = binding.inputView.text.toString(),
                            isPublic = binding.publicSwitcher.isChecked
                        )
                    )
                }
            }
        }
    }
}
