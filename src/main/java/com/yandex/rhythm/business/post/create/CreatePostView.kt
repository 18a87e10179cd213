package com.yandex.rhythm.business.post.create

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleCoroutineScope
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.post3.BackPressCallback
import app.post3.PostTypeClickListener
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.snackbar.SnackbarController
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import feed.decoration.SpacingItemDecoration
import media.PostMediaItem
import ui.OverlayController
import ui.RoundedOutlineProvider
import ui.units.Dimens
import viewbinding.ScreenContentPostCreateBinding

/**
 * Binds the post composer screen to its MVI state and forwards user actions as CreatePostAction
 * intents.
 */
internal class CreatePostView(
    mviViewActions: BaseMviViewActions<CreatePostAction>,
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val productsAdapter: AsyncDiffUtilAdapter<DisplayableItem>,
    private val snackbarController: SnackbarController,
    private val contentAdapter: AsyncDiffUtilAdapter<DisplayableItem>,
    fragment: CreatePostFragment,
    private val overlayProgressController: OverlayController,
    private val mviDrawEventsTracker: MviLifecycleReporter,
    /** True for an existing post: the secondary button deletes it instead of saving a draft. */
    private val isEditing: Boolean,
) : BaseMviView<CreatePostAction, CreatePostScreenEvent, CreatePostState>(R.layout.screen_content_post_create, scope, mviViewActions) {

    private val binding = ScreenContentPostCreateBinding.bind(rootView)
    private var isBound = false

    init {
        with(binding) {
            contentList.adapter = contentAdapter
            contentList.addItemDecoration(SpacingItemDecoration(Dimens.dp(8).intPixels))
            productsList.adapter = productsAdapter
            // Animations are disabled for the products list, so diff updates apply without item
            // animations.
            productsList.itemAnimator = null
        }

        val backPressCallback = BackPressCallback(this)
        fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment.viewLifecycleOwner,
            backPressCallback
        )

        binding.toolbar.setNavigationOnClickListener { dispatchAction(CreatePostAction.CloseClick) }
        binding.addMediaButton.setOnClickListener { dispatchAction(CreatePostAction.AddMediaItem) }
        binding.linkInputButton.setOnClickListener { dispatchAction(CreatePostAction.LinkClick) }
        binding.addProductButton.setOnClickListener { dispatchAction(CreatePostAction.AddProductButtonClick) }
        binding.publishButton.setOnClickListener { dispatchAction(CreatePostAction.PublishButtonClick) }
        binding.descriptionInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dispatchAction(CreatePostAction.DescriptionClick)
        }

        with(binding.formContainer) {
            outlineProvider = RoundedOutlineProvider(Dimens.dp(24).pixels, RoundedOutlineProvider.OutlineMode.ALL)
            clipToOutline = true
        }
    }

    override fun onViewEvent(event: CreatePostScreenEvent) {
        when (event) {
            is CreatePostScreenEvent.ShowErrorMessage -> snackbarController.showMessage(event.text)
            is CreatePostScreenEvent.ShowResultMessage -> snackbarController.showMessage(event.text)
        }
    }

    override fun render(state: CreatePostState) {
        // The texts are set once; after that the fields own what the user types and the state
        // only follows them through the change actions.
        if (!isBound) {
            binding.titleInput.setText(state.title)
            binding.descriptionInput.setText(state.description)
            binding.titleInput.doAfterTextChanged { dispatchAction(CreatePostAction.TitleChange(it?.toString().orEmpty())) }
            binding.descriptionInput.doAfterTextChanged {
                dispatchAction(CreatePostAction.DescriptionChange(it?.toString().orEmpty()))
            }
            isBound = true
        }

        // A null error clears any previously shown one, since every render passes the current
        // value.
        binding.titleError.bindError(state.titleError)
        binding.descriptionError.bindError(state.descriptionError)

        binding.linkInputButton.text = state.linkUrl
            ?: binding.root.context.getString(R.string.create_post_screen_product_link_description)

        // A post being edited offers deleting; a new one saving as a draft.
        val secondaryType = if (isEditing) CreatePostState.PostType.DELETE else CreatePostState.PostType.DRAFT
        with(binding.secondaryButton) {
            setText(if (secondaryType == CreatePostState.PostType.DELETE) R.string.post_create_delete else R.string.post_create_save_draft)
            setOnClickListener(PostTypeClickListener(secondaryType, this@CreatePostView))
        }

        // The overlay is driven purely by state: it shows while saving, publishing or deleting.
        val isBusy = state.isDraftSaving || state.isPublishing || state.isDeleting
        with(overlayProgressController) {
            if (isBusy) {
                showOverlay(Text.Res(R.string.post_create_saving, null))
            } else {
                hideOverlay()
            }
        }
        binding.publishButton.isEnabled = !isBusy
        binding.secondaryButton.isEnabled = !isBusy

        val mediaRows = state.medias.mapIndexed { index, mediaItem ->
            PostMediaItem(mediaItem, hasPrevious = index > 0, hasNext = index < state.medias.lastIndex)
        }
        // Skipping equal lists avoids starting an async diff on every render.
        if (mediaRows != contentAdapter.delegate.items) {
            contentAdapter.setItemsAsync(mediaRows)
        }

        val productRows = state.products.map(::PostCreateProductItem)
        if (productRows != productsAdapter.delegate.items) {
            // An empty list hides the whole products section.
            binding.productsViews.isVisible = productRows.isNotEmpty()
            productsAdapter.setItemsAsync(productRows)
        }

        // Reported on every render, including ones that change nothing visible.
        mviDrawEventsTracker.onScreenDrawn(binding.root, "TelsaNoScreen")
    }

    private fun android.widget.TextView.bindError(error: Text.Res?) {
        isVisible = error != null
        text = error?.getFinalText(context)
    }
}
