/*
 * Shows one product's details: its image, business button, title and formatted price. Image load
 * failures go to the reporter with a "product" prefix. At construction it hides the host dialog's
 * drag indicator and wires the back text and close button to the same close action. Construction
 * requires that the dialog controller is a MainDialogFragment whose binding is already set.
 */
package feed.products.ui

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import products.price.AppConfig
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.mvi.BaseMviViewActions
import app.reporting.FeedReporterHolder
import sheet.BottomSheetHost as DialogController
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import post.products.PostProductsAction
import post.products.PostProductsViewState
import viewbinding.ProductDetailsBinding

class PostProductsView(
    dialogController: DialogController,
    errorReporter: FeedReporterHolder,
    val config: PostProductsFragmentConfig,
    mviViewActions: BaseMviViewActions<PostProductsAction>,
    scope: LifecycleCoroutineScope,
    rootView: View
) : PostProductsBaseView<PostProductsViewState.ProductState>(
    viewId = R.layout.product_details, scope = scope, mviViewActions = mviViewActions,
    errorReporter = errorReporter
) {
    val productErrorReporter: FeedReporterHolder = errorReporter
    val binding: ProductDetailsBinding = ProductDetailsBinding.bind(rootView)
    /**
     * Formats prices for this view, built from the root view's context and a colour resource.
     */
    val priceFormatter =
        AppConfig(rootView.context, R.color.yellow, 16)

    override fun renderState(state: PostProductsViewState.ProductState) {
        // A null imageUrl becomes ImageSource.Null. The same drawable serves as placeholder and
        // error image, so a missing or broken image looks like one still loading.
        binding.icon.loadWithCallback(
            imageSource = state.imageUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null,
            placeholderRes = R.drawable.ic_selector,
            errorRes = R.drawable.ic_selector,
            onError = ProductImageErrorHandler(productErrorReporter)
        )
        // A null business leaves the button as last bound.
        state.business?.let { binding.businessButton.bind(it) }
        binding.titleText.text = state.title
        // The price text is replaced on every render, including when the price is unchanged.
        binding.priceText.text = priceFormatter.formatPrice(state.price)
    }

    init {
        bindActions(binding.closeButton, binding.businessButton)
        // Throws ClassCastException if the controller is another BottomSheetHost, and
        // IllegalArgumentException if the fragment's binding is null.
        val dragIndicator =
            requireNotNull((dialogController as MainDialogFragment).binding).dragIndicator
        dragIndicator.visibility = View.GONE
        // Back text dispatches the same CloseButtonClick as the close button.
        binding.backText.setOnClickListener {
            dispatchAction(PostProductsAction.CloseButtonClick)
        }
    }
}
