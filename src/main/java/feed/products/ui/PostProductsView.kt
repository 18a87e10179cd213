package feed.products.ui

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.config.AppConfig
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.mvi.BaseMviViewActions
import app.reporting.FeedReporterHolder
import com.yandex.rhythm.bottomsheet.DialogController
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import post.products.PostProductsViewState
import viewbinding.ProductDetailsBinding

class PostProductsView(
    dialogController: DialogController,
    errorReporter: FeedReporterHolder,
    val config: PostProductsFragmentConfig,
    mviViewActions: BaseMviViewActions,
    scope: LifecycleCoroutineScope,
    rootView: View
) : PostProductsBaseView<PostProductsViewState.ProductState>(
    viewId = R.layout.product_details, scope = scope, mviViewActions = mviViewActions,
    errorReporter = errorReporter
) {
    val productErrorReporter: FeedReporterHolder = errorReporter
    val binding: ProductDetailsBinding = ProductDetailsBinding.bind(rootView)
    val priceFormatter =
        AppConfig(rootView.context, R.color.yellow, 16)

    override fun renderState(state: PostProductsViewState.ProductState) {
        // A missing image URL loads NullSource, which shows the same selector drawable used as
        // placeholder and error image.
        binding.productImage.loadWithCallback(
            imageSource = state.imageUrl?.let(ImageSource::UrlSource) ?: ImageSource.NullSource,
            placeholderRes = R.drawable.ic_selector,
            errorRes = R.drawable.ic_selector,
            onError = ProductImageErrorHandler(productErrorReporter)
        )
        // A null business leaves the button with whatever it was bound to before.
        state.business?.let { binding.businessButtonView.bind(it) }
        binding.titleText.text = state.title
        // Price and currency are formatted together, with yellow colour and size 16 set on the
        // formatter.
        binding.priceText.text = priceFormatter.format(state.currency,  state.price)
    }

    init {
        bindActions(binding.closeButton, binding.businessButtonView)
        // Requires the dialog controller to be a MainDialogFragment whose dialog binding already
        // exists; otherwise construction throws.
        val dragIndicator =
            requireNotNull((dialogController as MainDialogFragment).dialogBinding).dragIndicator
        // The drag indicator is hidden for the detail screen.
        dragIndicator.visibility = View.GONE
        binding.backText.setOnClickListener {
            dispatchAction(GoBackAction)
        }
    }
}
