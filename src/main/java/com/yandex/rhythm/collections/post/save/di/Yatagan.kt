/*
 * Builds the saving-post sheet's objects from the main dialog's component. The model component
 * owns a scope, a navigator over it, one CollectionErrorReporter and a SavingPostViewModel. That
 * model gets its collections from a CollectionsLoader given Dispatchers.IO and the same error
 * reporter. The view component, made per fragment view, creates one action channel and a
 * collection list adapter whose CollectionItemDelegate sends into that channel and reports through
 * the model component's error reporter. It then pairs the resulting SavingPostView with the model
 * and a NavigationProcessing fed by the shared navigator.
 */
package com.yandex.rhythm.collections.post.save.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.collection3.CollectionErrorReporter
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates
import collection.ui.CollectionItemDelegate
import collections.data.CollectionsLoader
import com.yandex.rhythm.collections.post.save.SavingPostFragment
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.media.PostMediaErrorReporter
import savepost.ui.SavingPostAction
import savepost.ui.SavingPostComponent
import savepost.ui.SavingPostState
import savepost.ui.SavingPostView
import savepost.ui.SavingPostViewModel

/**
 * Implementations of the saving-post sheet's components, written as the DI library's generated
 * code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class SavingPostModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: SavingPostFragmentConfig,
    ) : com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent.Factory =
                object : com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent.Factory {
                    // Captures the dialog component; each create call gives a fresh component, so
                    // scope, navigator, error reporter and model are never shared between configs.
                    override fun create(config: SavingPostFragmentConfig) = SavingPostModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * One instance is shared by the model and every view's NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Lazy and held here, so the loader and every view's item delegate report through one
         * instance built over the start router.
         */
        val errorReporter: CollectionErrorReporter by lazy {
            val startRouter = dialog.activity.start.startRouter
            CollectionErrorReporter(startRouter, PostMediaErrorReporter(startRouter))
        }

        /**
         * Built once on first read, starting from a default SavingPostState(); its screen event is
         * made from the start config under the name saving_post.
         */
        override val model: SavingPostViewModel by lazy {
            val application = dialog.activity.application
            SavingPostViewModel(
                defaultViewState = SavingPostState(),
                scope = scope,
                eventData = dialog.activity.start.startConfig.createScreenEvent("saving_post"),
                config = config,
                collectionPostHelper = application.collectionPostsRepository,
                savingPostFavouriteResultObserver = application.savingPostFavouriteResultObserver,
                loader = CollectionsLoader(
                    Dispatchers.IO,
                    application.collectionsApi,
                    application.collectionsCacheHelper,
                    dialog.activity.start.appPrefs,
                    application.imageLoader,
                    errorReporter,
                    application.collectionReactionStateHelper,
                    application.collectionsUpdates,
                ),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class SavingPostFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: SavingPostModelComponent,
        val fragment: SavingPostFragment,
        val view: View,
    ) : com.yandex.rhythm.collections.post.save.di.SavingPostFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.save.di.SavingPostFragmentViewComponent.Factory =
                object : com.yandex.rhythm.collections.post.save.di.SavingPostFragmentViewComponent.Factory {
                    // The cast reaches navigator and errorReporter, which this class declares
                    // without override and so outside the interface; another implementation of the
                    // interface throws ClassCastException.
                    override fun create(
                        fragment: SavingPostFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent,
                    ) = SavingPostFragmentViewComponent(dialog, modelComponent as SavingPostModelComponent, fragment, view)
                }
        }

        /**
         * Read fresh from the fragment each time, so it is valid only while the fragment has a
         * view; the lazy members below read it on their first access.
         */
        private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

        /**
         * Lazy so that SavingPostView and CollectionItemDelegate get the same instance, and
         * actions from list items and from the view reach the model through one channel.
         */
        private val viewActions: BaseMviViewActions<SavingPostAction> by lazy { BaseMviViewActions(viewScope) }

        /**
         * The model and navigator come from the model component and survive view recreation; the
         * view, adapter and action channel are rebuilt with each view.
         */
        override val viewModel: SavingPostComponent by lazy {
            SavingPostComponent(
                model = modelComponent.model,
                viewController = SavingPostView(
                    scope = viewScope,
                    rootView = view,
                    viewActions = viewActions,
                    adapter = AsyncDiffUtilAdapter(
                        RecyclerViewAdapterWithDelegates<DisplayableItem>(
                            listOf(CollectionItemDelegate(viewActions, modelComponent.errorReporter)),
                            emptyList(),
                        ),
                        viewScope,
                    ),
                    dialogController = dialog.fragment,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
