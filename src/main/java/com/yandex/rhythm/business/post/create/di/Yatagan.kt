package com.yandex.rhythm.business.post.create.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.feed.PostDialogDependencies
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.post3.CreatePostDependencies
import app.post3.TelsaNoHelper
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates
import app.snackbar.SnackbarController
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.PostCreateProductDelegate
import com.yandex.rhythm.business.post.create.TelsaNoAction
import com.yandex.rhythm.business.post.create.TelsaNoFragment
import com.yandex.rhythm.business.post.create.TelsaNoFragmentConfig
import com.yandex.rhythm.business.post.create.TelsaNoModel
import com.yandex.rhythm.business.post.create.TelsaNoView
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.PostMediaItemDelegate
import media.post.CreatingMediaItemHelper
import post.products.PostProductsDimens

/**
 * Implementations of the post creating screen's components, written as the DI library's
 * generated code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class TelsaNoModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: TelsaNoFragmentConfig,
    ) : com.yandex.rhythm.business.post.create.di.TelsaNoModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.create.di.TelsaNoModelComponent.Factory =
                object : com.yandex.rhythm.business.post.create.di.TelsaNoModelComponent.Factory {
                    override fun create(config: TelsaNoFragmentConfig) = TelsaNoModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        val eventData by lazy { activity.start.startConfig.createScreenEvent("creating_post") }

        override val model: TelsaNoModel by lazy {
            val application = activity.application
            val editPost = config as? TelsaNoFragmentConfig.EditPost
            TelsaNoModel(
                // An edited post opens with its texts; its media and products are seeded by the
                // model itself.
                defaultViewState = CreatePostState(
                    description = editPost?.description.orEmpty(),
                    linkUrl = editPost?.link,
                ),
                scope = scope,
                config = config,
                resultObserver = application.logger,
                telsaNoHelper = TelsaNoHelper(
                    application.businessApi,
                    application.coroutineDispatchers,
                    application.application,
                    ErrorReporter(activity.start.startRouter),
                    CreatingMediaItemHelper(application.mediaUploader, application.chooserConverter),
                    application.feedPostCache,
                    application.feedEventChannels,
                    PostProductsDimens(application.application),
                ),
                accountManager = application.imageLoader,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                eventData = eventData,
                postsDeleteHelper = application.postsDeleteHelper,
                postDialogNavigator = PostDialogDependencies(navigator, eventData, scope),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class TelsaNoFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: TelsaNoModelComponent,
        val fragment: TelsaNoFragment,
        val view: View,
    ) : com.yandex.rhythm.business.post.create.di.TelsaNoFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.create.di.TelsaNoFragmentViewComponent.Factory =
                object : com.yandex.rhythm.business.post.create.di.TelsaNoFragmentViewComponent.Factory {
                    override fun create(
                        fragment: TelsaNoFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.business.post.create.di.TelsaNoModelComponent,
                    ) = TelsaNoFragmentViewComponent(activity, modelComponent as TelsaNoModelComponent, fragment, view)
                }
        }

        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        private val viewActions: BaseMviViewActions<TelsaNoAction> by lazy { BaseMviViewActions(viewScope) }

        private val dependencies: CreatePostDependencies by lazy {
            CreatePostDependencies(
                model = modelComponent.model,
                viewController = TelsaNoView(
                    mviViewActions = viewActions,
                    scope = viewScope,
                    rootView = view,
                    productsAdapter = AsyncDiffUtilAdapter(
                        RecyclerViewAdapterWithDelegates<DisplayableItem>(listOf(PostCreateProductDelegate(viewActions)), emptyList()),
                        viewScope,
                    ),
                    snackbarController = SnackbarController(activity.snackbarState, fragment),
                    contentAdapter = AsyncDiffUtilAdapter(
                        RecyclerViewAdapterWithDelegates<DisplayableItem>(
                            listOf(
                                PostMediaItemDelegate(
                                    onDelete = { viewActions.sendViewAction(TelsaNoAction.DeleteMediaItem(it)) },
                                    onMove = { item, position ->
                                        viewActions.sendViewAction(TelsaNoAction.MediaItemChangePosition(item, position))
                                    },
                                ),
                            ),
                            emptyList(),
                        ),
                        viewScope,
                    ),
                    fragment = fragment,
                    overlayProgressController = activity.overlayController,
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                    isEditing = modelComponent.config is TelsaNoFragmentConfig.EditPost,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        override fun getFragmentComponent(): CreatePostDependencies = dependencies
    }
}
