/*
 * Builds the post-creating screen's two scopes by hand. CreatePostModelComponent is made per
 * config through its builder's Factory and lazily creates one coroutine scope, one navigator, one
 * screen EventData and then the CreatePostModel that uses all three.
 * CreatePostFragmentViewComponent is made per fragment view with that model component passed in.
 * It lazily assembles the view actions, both list adapters, CreatePostView and
 * NavigationProcessing into CreatePostDependencies. So the model component must exist before any
 * view component, and a recreated view reuses the same model, scope and navigator.
 */
package com.yandex.rhythm.business.post.create.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.feed.PostDialogDependencies
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.post3.CreatePostDependencies
import app.post3.CreatePostHelper
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates
import app.snackbar.SnackbarController
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.PostCreateProductDelegate
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostFragment
import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.CreatePostView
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
    class CreatePostModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: CreatePostFragmentConfig,
    ) : com.yandex.rhythm.business.post.create.di.CreatePostModelComponent {

        /**
         * The builder captures the activity component, so callers pass only the config to create.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.create.di.CreatePostModelComponent.Factory =
                object : com.yandex.rhythm.business.post.create.di.CreatePostModelComponent.Factory {
                    // Each call makes a new component, with its own scope, navigator and model;
                    // nothing is cached between calls.
                    override fun create(config: CreatePostFragmentConfig) = CreatePostModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * The same navigator instance is given to the model, to PostDialogDependencies and, twice,
         * to the view component's NavigationProcessing, so navigation requested by the model and
         * by its dialogs goes through one object bound to this scope.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * One EventData for the "creating_post" screen is shared by the ScreenReporter, the
         * model's eventData and the dialog dependencies, so their events carry the same screen
         * data.
         */
        val eventData by lazy { activity.start.startConfig.createScreenEvent("creating_post") }

        /**
         * Lazy, so the model is built on the first read and every later read, including ones from
         * view components made after a view is recreated, gets the same instance.
         */
        override val model: CreatePostModel by lazy {
            val application = activity.application
            // For NewPost the cast gives null, so the state starts with an empty description and a
            // null link; for EditPost the description and link come from the config.
            val editPost = config as? CreatePostFragmentConfig.EditPost
            CreatePostModel(
                // An edited post opens with its texts; its media and products are seeded by the
                // model itself.
                defaultViewState = CreatePostState(
                    description = editPost?.description.orEmpty(),
                    linkUrl = editPost?.link,
                ),
                scope = scope,
                config = config,
                resultObserver = application.logger,
                createPostHelper = CreatePostHelper(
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
    class CreatePostFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: CreatePostModelComponent,
        val fragment: CreatePostFragment,
        val view: View,
    ) : com.yandex.rhythm.business.post.create.di.CreatePostFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.business.post.create.di.CreatePostFragmentViewComponent.Factory =
                object : com.yandex.rhythm.business.post.create.di.CreatePostFragmentViewComponent.Factory {
                    // The cast needs the model component built by this file's
                    // CreatePostModelComponent; any other implementation passed here throws
                    // ClassCastException.
                    override fun create(
                        fragment: CreatePostFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.business.post.create.di.CreatePostModelComponent,
                    ) = CreatePostFragmentViewComponent(activity, modelComponent as CreatePostModelComponent, fragment, view)
                }
        }

        /**
         * A getter, so it reads viewLifecycleOwner on each access; the lazy values below keep the
         * scope from their first access, so they must first be read while the fragment's view
         * exists.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        /**
         * One view-actions instance is shared by the screen's listeners, the product rows and the
         * media row callbacks, so every action reaches the model through the same channel.
         */
        private val viewActions: BaseMviViewActions<CreatePostAction> by lazy { BaseMviViewActions(viewScope) }

        /**
         * Built once per view component on the first getFragmentComponent call; the model comes
         * from the model component, while the view, adapters and snackbar controller are new for
         * this view.
         */
        private val dependencies: CreatePostDependencies by lazy {
            CreatePostDependencies(
                model = modelComponent.model,
                viewController = CreatePostView(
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
                                    onDelete = { viewActions.sendViewAction(CreatePostAction.DeleteMediaItem(it)) },
                                    onMove = { item, position ->
                                        viewActions.sendViewAction(CreatePostAction.MediaItemChangePosition(item, position))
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
                    isEditing = modelComponent.config is CreatePostFragmentConfig.EditPost,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Returns the same CreatePostDependencies on every call.
         */
        override fun getFragmentComponent(): CreatePostDependencies = dependencies
    }
}
