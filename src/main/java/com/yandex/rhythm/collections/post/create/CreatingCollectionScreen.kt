/*
 * Binds the settings_form layout to collection creation and editing: clicks become actions sent
 * through dispatchAction, and each new state re-renders loading, counter limit, public-section
 * visibility and header buttons. In editing mode the name and switch are filled once, at
 * construction, from the config's collection. After that, render never writes them, so user edits
 * are kept. Input errors arrive as one-off events instead of state.
 */
package com.yandex.rhythm.collections.post.create

import com.yandex.rhythm.R
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import app.mvi.BaseMviView
import viewbinding.SettingsFormBinding

internal class CreatingCollectionScreen(
	scope: LifecycleCoroutineScope,
	rootView: View,
	private val dialogController: MainDialogFragment,
	config: CreatingCollectionFragmentConfig,
) : BaseMviView<CreatingCollectionAction, CreatingCollectionEvent, CreatingCollectionState>(
	R.layout.settings_form, scope) {

	private val binding = SettingsFormBinding.bind(rootView)

	init {
		// Both header action buttons submit the entered name and visibility
		val submitListener = View.OnClickListener {
			dispatchAction(
				CreatingCollectionAction.ApplyButtonClick(
					binding.inputView.text.toString(),
					binding.publicSwitcher.isChecked
				)
			)
		}
		binding.createButton.setOnClickListener(submitListener)
		binding.saveButton.setOnClickListener(submitListener)

		// Shared by the arrow and the cross: it drops input focus first, then leaves through the
		// dialog controller.
		val clearFocusAndClose = View.OnClickListener {
			binding.inputView.clearFocus(); dialogController.back()
		}
		binding.backButtonView.setOnClickListener(clearFocusAndClose)
		binding.closeButton.setOnClickListener(clearFocusAndClose)

		// Each click reports the switch's checked value as read when the listener runs.
		binding.publicSwitcher.setOnClickListener {
			dispatchAction(CreatingCollectionAction.PublicCollectionSwitchChange(binding.publicSwitcher.isChecked))
		}

		// Creation leaves the form empty. Editing prefills it, and this is the only place either
		// field is written.
		when (config.mode) {
			is CreatingCollectionFragmentConfig.Mode.Creation -> Unit
			is CreatingCollectionFragmentConfig.Mode.Editing -> {
				binding.inputView.text = config.mode.collection.displayName
				binding.publicSwitcher.isChecked = config.mode.collection.isPublic
			}
		}
	}

	override fun onViewEvent(event: CreatingCollectionEvent) = when(event) {
		is CreatingCollectionEvent.ShowInputError -> {
			// Resolves the Text.Res with the view's context before passing the string to the
			// input's error.
			binding.inputView.updateError(event.text.getFinalText(binding.root.context))
		}
	}

	override fun render(state: CreatingCollectionState) = with(binding) {
		// While loading, the input is disabled and the dialog is put into its loading state.
		inputView.isEnabled = !state.isLoading
		dialogController.setLoading(state.isLoading)
		inputView.counterMaxLength = state.counterMaxLength

		publicCollectionViews.isGone = !state.showPublicViews

		// Each button is shown only when the header value equals its own constant, so at most one
		// shows per side. For example, LEFT_ARROW shows backButtonView and hides closeButton.
		state.header.run {
			backButtonView.isVisible = leftButton == CreatingCollectionState.LeftButton.LEFT_ARROW
			closeButton.isVisible = leftButton == CreatingCollectionState.LeftButton.CROSS
			createButton.isVisible = rightButton == CreatingCollectionState.RightButton.CREATE
			saveButton.isVisible = rightButton == CreatingCollectionState.RightButton.SAVE
			actionText.text = text
		}
	}
}
