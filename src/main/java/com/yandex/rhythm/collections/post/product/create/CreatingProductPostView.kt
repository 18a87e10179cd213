/*
 * Binds the product-post input sheet. Clicks on close and on the action button become ViewActions,
 * and the action carries the typed text. render mirrors blocking progress and the error onto the
 * dialog and the input.
 */
package com.yandex.rhythm.collections.post.product.create

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import feed.state.ScreenEvent
import viewbinding.TextInputBinding

internal class CreatingProductPostView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    viewActions: BaseMviViewActions<ViewAction>,
    val dialogController: MainDialogFragment
) : BaseMviView<ViewAction, ScreenEvent, CreatingProductPostViewState>(R.layout.creating_product_post, scope, viewActions) {

    val binding: TextInputBinding = TextInputBinding.bind(rootView)

    init {
        binding.close.setOnClickListener { dispatchAction(ViewAction.CloseButtonClick) }
        binding.action.setOnClickListener { dispatchAction(ViewAction.AddButtonClick(binding.text.text.toString())) }
        // Set once from the current text; after that, the listener keeps it in step, so blank or
        // whitespace-only input disables adding.
        binding.action.isEnabled = binding.text.text.isNotBlank()
        binding.text.setListener { binding.action.isEnabled = !it.isNullOrBlank() }
    }

    override fun render(state: CreatingProductPostViewState) {
        dialogController.setLoading(state.isBlockingProgressVisible)
        // The input is locked while blocking progress shows, so the text cannot be edited then.
        binding.text.isEnabled = !state.isBlockingProgressVisible

        // A null errorText passes null to updateError. A Text is resolved to its final string with
        // the root view's context.
        binding.text.updateError(state.errorText?.getFinalText(binding.root.context))
    }
}
