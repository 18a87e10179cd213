/*
 * Builds the post products sheet's components under the main dialog's component. The model
 * component owns a scope on Dispatchers.Main.immediate, a navigator on that scope and a lazy view
 * model, and it picks the default state from the number of products in the config. The view
 * component inflates the matching layout into the fragment's container, creates the view
 * controller on the fragment's view lifecycle scope and joins everything in the injector. Reading
 * the injector first triggers, in order, the view controller, the inflation and the view actions,
 * so the fragment must already have its view.
 */
package com.yandex.rhythm.feed.impl.products.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.reporting.FeedReporterHolder
import app.tracker.useractions.PostActionsReporter
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.products.PostProductsFragment
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import feed.products.ui.PostProductsBaseView
import feed.products.ui.PostProductsGridView
import feed.products.ui.PostProductsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.products.PostProductsAction
import post.products.PostProductsModule
import post.products.PostProductsViewModel
import post.products.PostProductsViewState
import products.PostHolder

/**
 * Implementations of the post products sheet's components, written as the DI library's generated
 * code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class PostProductsModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        override val config: PostProductsFragmentConfig,
    ) : com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent.Factory =
                object : com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent.Factory {
                    // Each create call yields a separate component with its own scope, navigator
                    // and model.
                    override fun create(config: PostProductsFragmentConfig) = PostProductsModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared with the view component, which passes it as both navigation sources to
         * NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /** A single product is shown in detail, several as a list. */
        private val defaultViewState: PostProductsViewState
            get() {
                // singleOrNull gives null for zero products as well as for two or more, so those
                // cases fall to ListState. For example, 3 products give a list of 3 PostHolders,
                // and 0 products give an empty list.
                val product = config.products.singleOrNull()
                return if (product != null) {
                    PostProductsViewState.ProductState(
                        imageUrl = product.imageUrl,
                        business = config.business,
                        title = product.title,
                        currency = product.price.currency,
                        price = product.price,
                    )
                } else {
                    PostProductsViewState.ListState(
                        title = config.title,
                        business = config.business,
                        items = config.products.map { PostHolder(it.id, it.title, it.imageUrl, it.price, it.oldPrice) },
                    )
                }
            }

        /**
         * Built once on first access. The default state getter is read only here, so it is
         * computed a single time per component.
         */
        override val model: PostProductsViewModel by lazy {
            val start = dialog.activity.start
            PostProductsViewModel(
                tracker = PostActionsReporter(dialog.activity.application.actionsSaverHolder.actionsSaver),
                config = config,
                defaultViewState = defaultViewState,
                scope = scope,
                screenReporter = ScreenReporter(start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class PostProductsFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: PostProductsModelComponent,
        val fragment: PostProductsFragment,
        val view: View,
    ) : com.yandex.rhythm.feed.impl.products.di.PostProductsFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.feed.impl.products.di.PostProductsFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.impl.products.di.PostProductsFragmentViewComponent.Factory {
                    override fun create(
                        fragment: PostProductsFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent,
                    ) = PostProductsFragmentViewComponent(dialog, modelComponent as PostProductsModelComponent, fragment, view)
                }
        }

        /**
         * A getter, so each access reads the current viewLifecycleOwner; it is valid only while
         * the fragment has a view.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        /**
         * Created once and shared by the view controller, so the view's actions go through one
         * stream bound to the view scope at first use.
         */
        private val viewActions: BaseMviViewActions<PostProductsAction> by lazy { BaseMviViewActions(viewScope) }

        /**
         * One product is shown in detail, more as a list; the view's layout is added to the
         * container the fragment inflated for it.
         */
        private val viewController: PostProductsBaseView<*> by lazy {
            val errorReporter = FeedReporterHolder(dialog.activity.start.startRouter)
            val config = modelComponent.config
            // Matches the model's singleOrNull choice: exactly one product gets the details
            // layout, and zero or several get the list layout.
            val single = config.products.size == 1
            // The fragment's view must be a ViewGroup to host the inflated content.
            val container = view as ViewGroup
            val contentView = LayoutInflater.from(container.context)
                .inflate(if (single) R.layout.product_details else R.layout.product_list, container, false)
            container.addView(contentView)
            if (single) {
                // Only the details view takes the dialog fragment and the config; the grid view
                // needs just the reporter, scope, layout and actions.
                PostProductsView(dialog.fragment, errorReporter, config, viewActions, viewScope, contentView)
            } else {
                PostProductsGridView(errorReporter, viewScope, contentView, viewActions)
            }
        }

        /**
         * Navigation here goes through the dialog's presenter rather than an activity router.
         * First access builds the view controller, and with it the inflated layout.
         */
        override val injector: PostProductsModule by lazy {
            PostProductsModule(
                modelComponent.model,
                viewController,
                NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
