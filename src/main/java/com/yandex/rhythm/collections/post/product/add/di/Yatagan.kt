/*
 * Builds the adding-product-post sheet's objects from the main dialog's component. The model
 * component owns a scope, a navigator over it and an AddingProductPostModel whose starting state
 * carries the config's description, an empty item list and no blocking progress. The view
 * component, built per fragment view, makes one action channel and a media list adapter whose item
 * delegate turns delete and move gestures into actions on that channel. It also makes a
 * touch-helper callback that looks items up in the same adapter. These go into
 * AddingProductPostView, next to the model and a NavigationProcessing fed by the model component's
 * navigator.
 */
package com.yandex.rhythm.collections.post.product.add.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import analytics.events2.MediaItemTouchHelperCallback
import app.analytics.screen.ScreenReporter
import app.collection.post.AddingProductPostAction
import app.collection.post.AddingProductPostDependencies
import app.collection.post.AddingProductPostModel
import app.collection.post.AddingProductPostView
import app.collection.post.AddingProductPostViewState
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragment
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.PostMediaItemDelegate

/**
 * Implementations of the adding-product-post sheet's components, written as the DI library's
 * generated code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class AddingProductPostModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: AddingProductPostFragmentConfig,
    ) : com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent.Factory =
                object : com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent.Factory {
                    // Captures the dialog component; each create call makes a new component, so
                    // each gets its own scope, navigator and model.
                    override fun create(config: AddingProductPostFragmentConfig) = AddingProductPostModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Built on first read over the component's scope; the model and each view's
         * NavigationProcessing share this one instance.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Built once on first read; the screen reporter's event is made from the start config
         * under the name adding_product_post.
         */
        override val model: AddingProductPostModel by lazy {
            val activity = dialog.activity
            AddingProductPostModel(
                // The media of the parsed post are added by the model itself.
                defaultViewState = AddingProductPostViewState(
                    description = config.description,
                    items = emptyList(),
                    isBlockingProgressVisible = false,
                ),
                scope = scope,
                screenReporter = ScreenReporter(
                    activity.start.startRouter,
                    activity.start.startConfig.createScreenEvent("adding_product_post"),
                ),
                config = config,
                collectionPostHelper = activity.application.collectionPostsRepository,
                toastProvider = activity.application.toastProvider,
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class AddingProductPostFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: AddingProductPostModelComponent,
        val fragment: AddingProductPostFragment,
        val view: View,
    ) : com.yandex.rhythm.collections.post.product.add.di.AddingProductPostFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.product.add.di.AddingProductPostFragmentViewComponent.Factory =
                object : com.yandex.rhythm.collections.post.product.add.di.AddingProductPostFragmentViewComponent.Factory {
                    // The cast reaches navigator, which is declared here without override and so
                    // outside the interface; another implementation of the interface throws
                    // ClassCastException.
                    override fun create(
                        fragment: AddingProductPostFragment,
                        fragmentView: View,
                        modelComponent: com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent,
                    ) = AddingProductPostFragmentViewComponent(
                        dialog,
                        modelComponent as AddingProductPostModelComponent,
                        fragment,
                        fragmentView,
                    )
                }
        }

        /**
         * A getter, not a stored value: each read asks the fragment for its view lifecycle owner,
         * which fails when the fragment has no view, so presenter must first be read while the
         * view exists.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        override val presenter: AddingProductPostDependencies by lazy {
            // A single channel: the delegate's callbacks below and the view itself both get this
            // instance, so list gestures and other view actions reach the model the same way.
            val viewActions = BaseMviViewActions<AddingProductPostAction>(viewScope)
            // The adapter starts with no items. For example, deleting an item sends
            // DeleteMediaItem with that item, and dropping one at position 2 sends
            // MediaItemChangePosition with the item and 2.
            val adapter = AsyncDiffUtilAdapter(
                RecyclerViewAdapterWithDelegates<DisplayableItem>(
                    listOf(
                        PostMediaItemDelegate(
                            onDelete = { viewActions.sendViewAction(AddingProductPostAction.DeleteMediaItem(it)) },
                            onMove = { item, position ->
                                viewActions.sendViewAction(AddingProductPostAction.MediaItemChangePosition(item, position))
                            },
                        ),
                    ),
                    emptyList(),
                ),
                viewScope,
            )
            // Maps an adapter position to the shown item, or to null when the position is outside
            // the list; for example, position 3 of a three-item list gives null. The same callback
            // instance goes to the view and to the ItemTouchHelper.
            val touchHelperCallback = MediaItemTouchHelperCallback { position -> adapter.delegate.items.getOrNull(position) }
            // The model comes from the model component, so it survives view recreation; the view
            // controller, adapter and touch helper are rebuilt for each view.
            AddingProductPostDependencies(
                model = modelComponent.model,
                viewController = AddingProductPostView(
                    scope = viewScope,
                    rootView = view,
                    viewActions = viewActions,
                    dialogController = dialog.fragment,
                    mediaItemTouchHelperCallback = touchHelperCallback,
                    adapter = adapter,
                    itemTouchHelper = ItemTouchHelper(touchHelperCallback),
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
