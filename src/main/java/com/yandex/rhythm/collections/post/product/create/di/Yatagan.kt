/*
 * Builds the product-post creating sheet's objects from the main dialog's component. The model
 * component owns a scope, a navigator over it and a CreatingProductPostModel. The model reports
 * opened in its constructor, so that event fires once per model component, on the first read of
 * model. The view component, made per fragment view, pairs the model with a
 * CreatingProductPostView, which gets a new action channel over the view's lifecycle scope. It
 * also adds a NavigationProcessing fed by the same navigator, and the model's replacing navigation
 * to the adding sheet goes through that navigator.
 */
package com.yandex.rhythm.collections.post.product.create.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostBinding
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostModel
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostView
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragment
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the product post creating sheet's components, written as the DI library's
 * generated code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class CreatingProductPostModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: CreatingProductPostFragmentConfig,
    ) : com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent.Factory =
                object : com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent.Factory {
                    // Captures the dialog component; each create call gives a new component with
                    // its own scope, navigator and model.
                    override fun create(config: CreatingProductPostFragmentConfig) = CreatingProductPostModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Passed to the model as the NavigationController it delegates to, and twice to each
         * view's NavigationProcessing, so both sides use one instance.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The link parsing the model launches runs in this scope, so it keeps going while the view
         * is recreated and ends only when this scope is cancelled.
         */
        override val model: CreatingProductPostModel by lazy {
            val activity = dialog.activity
            CreatingProductPostModel(
                scope = scope,
                config = config,
                collectionPostHelper = activity.application.collectionPostsRepository,
                screenReporter = ScreenReporter(
                    activity.start.startRouter,
                    activity.start.startConfig.createScreenEvent("creating_product_post"),
                ),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class CreatingProductPostFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: CreatingProductPostModelComponent,
        val fragment: CreatingProductPostFragment,
        val view: View,
    ) : com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostFragmentViewComponent.Factory =
                object : com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostFragmentViewComponent.Factory {
                    // The cast reaches navigator, declared here without override and so outside
                    // the interface; another implementation of the interface throws
                    // ClassCastException.
                    override fun create(
                        fragment: CreatingProductPostFragment,
                        fragmentView: View,
                        modelComponent: com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent,
                    ) = CreatingProductPostFragmentViewComponent(
                        dialog,
                        modelComponent as CreatingProductPostModelComponent,
                        fragment,
                        fragmentView,
                    )
                }
        }

        /**
         * A getter that asks the fragment for its view lifecycle owner on each read, so it works
         * only while the fragment has a view.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        override val presenter: CreatingProductPostBinding by lazy {
            // The action channel is created here and passed only to the view; its element type is
            // inferred from the view's parameter.
            CreatingProductPostBinding(
                model = modelComponent.model,
                viewController = CreatingProductPostView(
                    scope = viewScope,
                    rootView = view,
                    viewActions = BaseMviViewActions(viewScope),
                    dialogController = dialog.fragment,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
