/*
 * Turns products screen actions into analytics and navigation. A close tap reports the button
 * click and dismisses the screen. A product or more-products tap reports the click, then builds
 * clickout data and queues an open-URL action. Opening and clearing the model are reported as
 * opened and closed events. Screen reporting and navigation calls go to the injected reporter and
 * controller by delegation.
 */
package post.products

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import kotlinx.coroutines.CoroutineScope
import app.metrica.trackEventWithComponents
import app.metrica.trackUserAction
import feed.state.ScreenEvent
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
) : BaseMviModel<PostProductsViewState, PostProductsAction, ScreenEvent>(
    defaultViewState = defaultViewState,
    scope = scope,
), ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * Reports the opened event as soon as the model is constructed; onCleared sends the matching
     * closed event.
     */
    init {
        trackAllState()
    }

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
                // Each product tap is tracked twice: as a screen event under the clickout
                // component and as a user action.
                reportEvent("clicked", arrayOf("clickout")) {
                    put("product", "category")
                }
                trackUserAction("clicked", "product", "clickout")
                // first throws if no product in the config has the clicked id, so the action's id
                // must come from config.products.
                val targetContent = config.products.first {
                    it.id == action.productId
                }
                val url = targetContent.siteUrl
                sendClickout(
                    url = url,
                    target = ClickoutTarget.PRODUCT,
                    productId = action.productId,
                )
            }

            PostProductsAction.NavigateProfileButtonClick -> {
                reportEvent("clicked", arrayOf("clickout")) {
                    put("more_products", "category")
                }
                trackUserAction("clicked", "more_products", "clickout")
                // Without a business site URL the click is still tracked, but no clickout is
                // reported or opened.
                config.business.siteUrl?.let { url ->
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
        // The clickout is reported before navigation is queued; for more-products the details are
        // null.
        tracker.reportClickout(
            post = postMetadata,
            target = target,
            url = url,
            details = productId,
        )
        // Null values are skipped when copied into the map, so a product clickout carries
        // business_id, post_id and product_id, while a more-products one carries only the first
        // two.
        val additionalUrlParams = linkedMapOf("product_id" to productId)
        val data = NavigationAction.ClickoutData(
            url = Text.Localized(url, null),
            screenName = "products",
            additional = buildMap {
                // buildMap keeps insertion order, so the business and post ids come before the
                // optional URL params.
                put("business_id", config.business.id)
                put("post_id", config.postMetadata.postId)
                additionalUrlParams.forEach { (key, value) -> if (value != null) put(key, value) }
            }
        )
        addCallback(NavigationAction.OpenUrlAction(clickout = data))
    }

    private fun trackAllState() {
        trackEventWithComponents("opened", arrayOf(), true, null)
    }

    private fun trackDisconnectedState() {
        reportEvent("closed", arrayOf(), null)
    }

    /**
     * Sends a clicked event whose only component is the button name, for example close.
     */
    private fun trackButtonClick(
        buttonName: String
    ) = reportEvent("clicked", arrayOf(buttonName), null)
}
