/*
 * Builds the product creation dialog's objects at two levels, under the main dialog component. The
 * model component, made from the config, owns a scope on Dispatchers.Main.immediate, a navigator
 * on it and a CreatingProductModel. That model gets a CreatePostHelper assembled from
 * application-wide services and a screen reporter keyed by the config's event data. A view
 * component is made for each fragment view. It wraps that model, a CreatingProductView and
 * navigation processing in a CreatingProductScreen. Here navigation goes through the dialog's
 * presenter rather than the activity router.
 */
package com.yandex.rhythm.business.product.create.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.post3.CreatePostHelper
import com.yandex.rhythm.business.product.create.CreatingProductFragment
import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.post.CreatingMediaItemHelper
import post.products.PostProductsDimens
import product.create.CreatingProductModel
import product.create.CreatingProductScreen
import product.create.CreatingProductView

/**
 * Implementations of the product creating dialog's components, written as the DI library's
 * generated code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class CreatingProductModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: CreatingProductFragmentConfig,
    ) : com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent {

        /**
         * The dialog component is bound once; each create call on the factory yields a new model
         * component with its own scope.
         */
        companion object {
            /**
             * Callable on the class from Java as a static method.
             */
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent.Factory =
                object : com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent.Factory {
                    // No caching: reuse of one component across views depends on the view model
                    // keeping the first one.
                    override fun create(config: CreatingProductFragmentConfig) = CreatingProductModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared by the model as its navigator and by NavigationProcessing in the view component,
         * which receives it twice.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Built on first read and then kept, so every view component of this model component
         * drives the same model.
         */
        override val model: CreatingProductModel by lazy {
            // The application is read through the dialog's activity component; the local only
            // shortens the argument list below.
            val application = dialog.activity.application
            // The model gets the whole config, while the screen reporter takes only
            // config.eventData. The CreatePostHelper is built here, so each model component has
            // its own helper over shared application services such as the business API, feed post
            // cache and feed event channels.
            CreatingProductModel(
                config = config,
                scope = scope,
                createPostHelper = CreatePostHelper(
                    application.businessApi,
                    application.coroutineDispatchers,
                    application.application,
                    ErrorReporter(dialog.activity.start.startRouter),
                    CreatingMediaItemHelper(application.mediaUploader, application.chooserConverter),
                    application.feedPostCache,
                    application.feedEventChannels,
                    PostProductsDimens(application.application),
                ),
                screenReporter = ScreenReporter(dialog.activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class CreatingProductFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: CreatingProductModelComponent,
        val fragment: CreatingProductFragment,
        val view: View,
    ) : com.yandex.rhythm.business.product.create.di.CreatingProductFragmentViewComponent {

        /**
         * Binds the dialog component; the fragment, view and model component arrive with each
         * create call.
         */
        companion object {
            /**
             * Static on the class for Java callers.
             */
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.business.product.create.di.CreatingProductFragmentViewComponent.Factory =
                object : com.yandex.rhythm.business.product.create.di.CreatingProductFragmentViewComponent.Factory {
                    // Parameter order here is fragment, view, then model component, unlike the
                    // drafts factory. The model component is cast to this file's concrete class
                    // and fails with ClassCastException for any other implementation.
                    override fun create(
                        fragment: CreatingProductFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent,
                    ) = CreatingProductFragmentViewComponent(dialog, modelComponent as CreatingProductModelComponent, fragment, view)
                }
        }

        /**
         * Built on first read. That read takes fragment.viewLifecycleOwner, so it must happen
         * while the fragment has a view.
         */
        override val presenter: CreatingProductScreen by lazy {
            // The view controller gets the dialog component's fragment as its dialog controller
            // and the view-lifecycle scope. NavigationProcessing routes through dialog.presenter
            // with the model component's navigator.
            CreatingProductScreen(
                model = modelComponent.model,
                viewController = CreatingProductView(
                    dialogController = dialog.fragment,
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
