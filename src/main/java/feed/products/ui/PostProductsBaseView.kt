/*
 * Supplies the shared base for the product screens, which turns the generic state handed to render
 * into each subclass's own state type. It also wires the close button and business button to MVI
 * actions and attaches avatar error reporting. Subclasses call bindActions from their init blocks,
 * after their view binding exists.
 */
package feed.products.ui

import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.reporting.FeedReporterHolder
import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView
import post.products.PostProductsAction
import post.products.PostProductsViewState
import feed.state.ScreenEvent

abstract class PostProductsBaseView<ViewState : PostProductsViewState>(
    viewId: Int,
    scope: LifecycleCoroutineScope,
    mviViewActions: BaseMviViewActions<PostProductsAction>,
    errorReporter: FeedReporterHolder,
) : BaseMviView<PostProductsAction, ScreenEvent, PostProductsViewState>(viewId, scope, mviViewActions) {

    val errorReporter: FeedReporterHolder = errorReporter

    /**
     * Final so every subclass receives state only through renderState; a state of another subtype
     * fails the cast here with a ClassCastException.
     */
    final override fun render(state: PostProductsViewState) {
        @Suppress("UNCHECKED_CAST")
        renderState(state as ViewState)
    }

    abstract fun renderState(state: ViewState)

    /**
     * Both buttons dispatch through the same MVI action channel. The business button gets a new
     * error listener on each call, built from this view's reporter.
     */
    fun bindActions(closeButton: ImageView, businessButtonView: PostProductBusinessButtonView) {
        closeButton.setOnClickListener {
            dispatchAction(PostProductsAction.CloseButtonClick)
        }
        businessButtonView.setOnClickListener {
            dispatchAction(PostProductsAction.NavigateProfileButtonClick)
        }
        businessButtonView.setErrorListener(
            BusinessAvatarErrorListener(
                errorReporter
            )
        )
    }
}
