package post.products

import app.recyclerview.DisplayableItem
import com.yandex.rhythm.feed.impl.products.model.PostProductBusiness
import com.yandex.rhythm.feed.impl.products.model.PostProductPrice
import feed.state.ViewState

/**
 * The products sheet of a post: one product in detail, or the list of all its products.
 */
sealed interface PostProductsViewState : ViewState {

    data class ProductState(
        val imageUrl: String?,
        val business: PostProductBusiness?,
        val title: String,
        val currency: String,
        val price: PostProductPrice,
    ) : PostProductsViewState

    data class ListState(
        val title: String,
        val business: PostProductBusiness?,
        val items: List<DisplayableItem>,
    ) : PostProductsViewState
}
