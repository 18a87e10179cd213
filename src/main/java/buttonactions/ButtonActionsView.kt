/*
 * Renders ButtonActionsViewState into the screen layout. It sets the title and rebuilds the list
 * with one inflated row per action. Tapping a row dispatches a ButtonActionClick with that row's
 * action id back to the model.
 */
package buttonactions

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.ui2.bindText
import feed.state.ScreenEvent
import viewbinding.ButtonActionItemBinding
import viewbinding.SplitRowBinding

class ButtonActionsView(
    scope: LifecycleCoroutineScope,
    rootView: View
) : BaseMviView<ButtonActionsAction, ScreenEvent, ButtonActionsViewState>(
    R.layout.bs_button_actions_screen,
    scope
) {
    private val binding = SplitRowBinding.bind(rootView)

    override fun render(state: ButtonActionsViewState) {
        // A null title stays null and is handed to bindText as is.
        binding.titleView.bindText(state.title?.let { it.getFinalText(binding.root.context) })

        binding.contentLayout.apply {
            // Every render replaces all rows; without clearing, rows from earlier states would
            // stay and pile up.
            removeAllViews()
            state.actions.forEach { button ->
                val onClick = { dispatchAction(ButtonActionsAction.ButtonActionClick(button.actionId)) }
                // Passing the parent with attachToRoot false gives the row contentLayout's layout
                // params, and addView below attaches it once.
                val itemBinding = ButtonActionItemBinding.inflate(
                    LayoutInflater.from(binding.root.context), this, false
                )
                itemBinding.icon.setImageResource(button.iconResId)
                itemBinding.rightIcon.setImageResource(button.rightIconResId)
                itemBinding.title.text = button.title.getFinalText(itemBinding.root.context)
                itemBinding.root.setOnClickListener { onClick() }
                addView(itemBinding.root)
            }
        }
    }
}
