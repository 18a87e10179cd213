package post.products

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import events.EventReporter
import kotlinx.coroutines.CoroutineScope
import maps.linkedMapOfPairs
import metrica.trackEventWithComponents
import metrica.trackUserAction
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import screen.ScreenReporter
import app.tracker.useractions.PostActionsReporter

class PostProductsViewModel(
    private val tracker: PostActionsReporter,
    private val config: PostProductsFragmentConfig,
    defaultViewState: PostProductsViewState,
    scope: CoroutineScope,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<PostProductsViewState, PostProductsAction, Any>(
    defaultViewState = defaultViewState,
    scope = scope,
), EventReporter by screenReporter, NavigationController by navigator {

    /**
     * The "opened" event is sent as soon as the model is built.
     */
    init {
        trackAllState()
    }

    /**
     * Pairs with the "opened" event sent from init.
     */
    override fun onCleared() {
        trackDisconnectedState()
    }

    override fun handleAction(action: PostProductsAction) {
        when (action) {
            PostProductsAction.CloseButtonClick -> {
                trackButtonClick("close")
                dismiss()
            }

            is PostProductsAction.ProductButtonClick -> {
                // Each product click is reported twice, as an event and as a user action.
                trackEventWithCallback("clicked", arrayOf("clickout")) {
                    it.categoryValue = "product"
                }
                trackUserAction("clicked", "product", "clickout")
                // Throws if the clicked id is not among the configured products.
                val targetContent = config.products.first {
                    it.productId == action.productId
                }
                val url = targetContent.productSiteUrl
                sendClickout(
                    url = url,
                    target = ClickoutTarget.PRODUCT,
                    productId = action.productId,
                )
            }

            PostProductsAction.NavigateProfileButtonClick -> {
                trackEventWithCallback("clicked", arrayOf("clickout")) {
                    it.categoryValue = "more_products"
                }
                trackUserAction("clicked", "more_products", "clickout")
                // With no more-products URL the click is tracked but opens nothing.
                config.business.moreProductsUrl?.let { url ->
                    sendClickout(
                        url = url,
                        target = ClickoutTarget.MORE_PRODUCTS,
                        productId = null,
                    )
                }
            }
        }
    }

    private fun sendClickout(
        url: String,
        target: ClickoutTarget,
        productId: String?,
    ) {
        val postMetadata = config.postMetadata
        tracker.reportClickout(
            postMetadata = postMetadata,
            clickoutType = target,
            href = url,
            productId = productId,
        )
        // Insertion order is kept; for the more-products click the value is null.
        val additionalUrlParams = linkedMapOfPairs("product_id" to productId)
        val data = NavigationAction.ClickoutData(
            url = Text.Localized(url, null),
            clickoutFromPlace = "products",
            additionalParams = buildMap {
                // Product id is put last, so a "product_id" entry replaces any earlier key of that
                // name.
                put("business_id", config.business.businessId)
                put("post_id", config.postMetadata.postId)
                putAll(additionalUrlParams)
            }
        )
        // The URL is opened through a navigation callback after the clickout is reported.
        addCallback(NavigationAction.OpenUrlAction(clickoutData = data))
    }

    private fun trackAllState() {
        trackEventWithComponents("opened", arrayOf(), true, null)
    }

    private fun trackDisconnectedState() {
        trackEventWithCallback("closed", arrayOf(), null)
    }

    private fun trackButtonClick(
        buttonName: String
    ) = trackEventWithCallback("clicked", arrayOf(buttonName), null)
}
