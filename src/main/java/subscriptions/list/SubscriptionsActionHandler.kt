/*
 * Runs one of three callbacks chosen by type, casting name and value to the targets that branch
 * needs. The branches in turn trigger paging, delete a product and report it, and apply blur
 * insets. A mismatched type and target throws ClassCastException.
 */
package subscriptions.list

import android.widget.FrameLayout
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostModel
import kotlinx.coroutines.launch
import ui.blur.dispatchInsets
import ui.insets.BlurStyle
import viewbinding.BlurredAppBarBinding

/**
 * One function object shared by several callbacks; [type] selects the callback, [name] and [value] are its targets.
 */
class SubscriptionsActionHandler(
    val name: Any,
    val type: Int,
    val value: Any
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val viewState = value as SubscriptionsListViewState
                name as SubscriptionsListAction.ScrolledTill
                val model = this.value as SubscriptionsListModel
                // For example, 100 items with index 75 leave 25 and trigger loading, while index
                // 60 leaves 40 and does nothing. Every call that meets the threshold launches
                // another loadMore.
                val itemsRemaining = viewState.items.size - name.index
                // Load more once the user scrolls close to the end of the list
                if (itemsRemaining <= 30) {
                    model.scope.launch { model.loadMore() }
                }
            }
            1 -> {
                val products = value as MutableMap<String, Any?>
                name as CreatePostAction.DeleteProductItem
                // A missing productId leaves the map unchanged, but the deletion is still
                // reported.
                products.remove(name.productId)
                (this.value as CreatePostModel).reportEvent("deleted", arrayOf("product"), null)
            }
            else -> {
                val blurStyle = value as BlurStyle
                name as FrameLayout
                val top = blurStyle.top
                // Only the top padding comes from the blur style; the other sides keep their
                // current values.
                name.setPadding(
                    name.paddingLeft,
                    top,
                    name.paddingRight,
                    name.paddingBottom
                )

                val blurredAppBar = (this.value as BlurredAppBarBinding).appbar
                // Passes the same insets on to the app bar with keyboard handling enabled.
                blurredAppBar.dispatchInsets(
                    insets = blurStyle, isHandleKeyboard = true
                )
            }
        }
    }
}
