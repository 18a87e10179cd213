package com.yandex.rhythm.business.post.create

import analytics.events2.MediaItemTouchHelperCallback
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.business.ui.SelfPageListener
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.post3.BackPressCallback
import app.recyclerview.AdapterDiffCallback
import app.recyclerview.AsyncDiffUtilAdapter
import app.ui2.ClickBinder
import app.ui2.ViewBinder
import android.text.TextUtils
import android.view.View
import feed.decoration.SpacingItemDecoration
import product.PostHolder
import snackbar.SnackbarController
import ui.OverlayController
import ui.RoundedOutlineProvider
import ui.units.Dimens
import viewbinding.DetailsScreenBinding

/**
 * Binds the post composer screen to its MVI state and forwards user actions as
 * ComposerPostContract intents through post.
 */
internal class TelsaNoView(
    mviViewActions: BaseMviViewActions,
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val productsAdapter: AsyncDiffUtilAdapter<PostHolder>,
    private val snackbarController: SnackbarController,
    private val contentAdapter: AsyncDiffUtilAdapter<Any>,
    itemTouchHelper: ItemTouchHelper,
    fragment: TelsaNoFragment,
    mediaItemTouchHelperCallback: MediaItemTouchHelperCallback,
    private val overlayProgressController: OverlayController,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : BaseMviView<TelsaNoState, TelsaNoEvent>(R.layout.composer_post_item, scope, mviViewActions) {

    private val binding = DetailsScreenBinding.bind(rootView)
    private var isBound = false

    init {
        ViewBinder.bind(SelfPageListener(4, binding), binding.root)

        with(binding) {
            contentList.adapter = contentAdapter
            contentList.p(SpacingItemDecoration(Dimens.dp(8).intPixels, 14))
            itemTouchHelper.attachToRecyclerView(contentList)
            productsList.adapter = productsAdapter
            // Animations are disabled for the products list, so diff updates apply without item
            // animations.
            productsList.itemAnimator = null
        }

        val backPressCallback = BackPressCallback(this)
        fragment.c0().onBackPressedDispatcher.a(
            fragment.y(),
            backPressCallback
        )

        ClickBinder.bind(binding.descriptionInputButton) { post(ComposerPostContract.OnShowDescriptionInput) }
        ClickBinder.bind(binding.linkInputButton) { post(ComposerPostContract.OnShowLinkInput) }
        ClickBinder.bind(binding.addProductButton) { post(ComposerPostContract.OnAddProductClick) }

        with(binding.formContainer) {
            outlineProvider = RoundedOutlineProvider(Dimens.dp(24).pixels, RoundedOutlineProvider.OutlineMode.ALL)
            clipToOutline = true
        }

        with(binding.inputView.editText) {
            // A null keyListener makes the field non-editable by keyboard, so the field acts only
            // as a display with end ellipsizing.
            keyListener = null
            ellipsize = TextUtils.TruncateAt.END
        }
        with(binding.inputView) { isEnabled = false }

        with(binding.secondInputView.editText) {
            keyListener = null
            ellipsize = TextUtils.TruncateAt.END
        }
        with(binding.secondInputView) { isEnabled = false }

        // Drag callbacks report whether image tips should show; they are turned into intents
        // rather than handled in the view.
        mediaItemTouchHelperCallback.listener = { showTips ->
            post(ComposerPostContract.OnTipsAboutImages(showTips))
        }
    }

    override fun handleEvent(event: TelsaNoEvent) {
        when (event) {
            is TelsaNoEvent.ShowErrorMessage -> {
                snackbarController.show(event.text)
            }
            is TelsaNoEvent.ShowResultMessage -> {
                snackbarController.showMessage(event.text)
            }
        }
    }

    override fun render(state: TelsaNoState) {
        val header = state.header
        // Header listeners and texts are set once; later header changes in state are not reflected
        // because isBound stays true for the view's lifetime.
        if (!isBound) {
            with(binding.actionBar) {
                toolbar.setNavigationOnClickListener { post(ComposerPostContract.OnBackPressed) }
                subtitle.setText(header.titleResId)
            }

            with(binding.footerText) {
                setOnClickListener {
                    post(ComposerPostContract.OnFooterClicked)
                }
                text = header.subtitle
            }
            val linkInfo = header.link
            with(binding.titleText) {
                text = linkInfo.label
                setOnClickListener {
                    post(
                        ComposerPostContract.OnShowPostTypeMenu(
                            linkInfo
                        ) { filterItem ->
                            post(
                                ComposerPostContract.OnTagClick(
                                    filterItem
                                )
                            )
                        }
                    )
                }
            }
            isBound = true
        }

        // The counter limit is set before the text so the counter reflects the current maximum
        // when the text is applied.
        binding.inputView.setCounterMaxLength(state.maxLength)

        with(binding.inputView) {
            setText(state.inputText)
            val error = state.error
            // A null error clears any previously shown error, since every render passes the
            // current value.
            updateError(
                errorMessage = error?.resolve(binding.root.context)
            )
        }

        with(binding.secondInputView) {
            setText(state.secondInputText)
            val errorMessage = state.secondError?.resolve(binding.root.context)
            updateError(errorMessage)
        }

        with(overlayProgressController) {
            val overlayText = state.overlayText
            // The overlay is driven purely by state: any non-null text shows it, null hides it, so
            // each render resyncs it.
            if (overlayText != null) {
                showOverlay(overlayText)
            } else {
                hideOverlay()
            }
        }

        val attachmentItems = contentAdapter.currentList
        val stateItems = state.contentItems
        // Skipping equal lists avoids starting an async diff on every render, which would
        // otherwise recompute diffs for unrelated state changes.
        if (stateItems != attachmentItems) {
            contentAdapter.setItemsAsync(stateItems, AdapterDiffCallback())
        }

        val productItems = productsAdapter.currentList
        val stateProducts = state.products
        if (stateProducts != productItems) {
            // Visibility is only updated when the product list changes, so an empty list hides the
            // whole products section.
            binding.productsViews.isVisible = stateProducts.isNotEmpty()
            productsAdapter.setItemsAsync(stateProducts, AdapterDiffCallback())
        }

        val rootView = binding.root
        // Reported on every render, including ones that change nothing visible.
        mviDrawEventsTracker.reportDrawn(rootView, "TelsaNoScreen")
    }
}
