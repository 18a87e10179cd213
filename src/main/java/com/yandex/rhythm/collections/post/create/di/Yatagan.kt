/*
 * Builds the collection creating/editing sheet's objects from the main dialog's component. A model
 * component made from the fragment config owns a coroutine scope, a navigator over that scope and
 * the model. A view component made per fragment view pairs that model with a
 * CreatingCollectionScreen and a NavigationProcessing fed by the same navigator. Each member is
 * lazy, so it is built on first read and then reused. The view component must be given a model
 * component of this file's class: its factory casts to that class to reach the navigator, and any
 * other implementation fails the cast with a ClassCastException.
 */
package com.yandex.rhythm.collections.post.create.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.collection3.CollectionErrorReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import collection.create.CreatingCollectionDependencies
import collections.data.CollectionsUpdateHelper
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragment
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import com.yandex.rhythm.collections.post.create.CreatingCollectionScreen
import com.yandex.rhythm.collections.post.create.CreatingCollectionState
import features.PublicCollectionsFlag
import flagvalues.ValueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import post.media.PostMediaErrorReporter

/**
 * Implementations of the collection creating sheet's components, written as the DI library's
 * generated code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class CreatingCollectionModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        override val config: CreatingCollectionFragmentConfig,
    ) : com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent {

        /**
         * Returns an anonymous Factory that captures the dialog component, so callers pass only
         * the config; each create call makes a new component with its own scope, navigator and
         * model.
         */
        companion object {
            /**
             * Exposes builder as a static method of the class for Java callers.
             */
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent.Factory =
                object : com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent.Factory {
                    override fun create(config: CreatingCollectionFragmentConfig) = CreatingCollectionModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Built on first read and bound to the component's scope; the model gets this instance,
         * and each view component passes it twice to NavigationProcessing, so the model and every
         * view built over this component share one navigator.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Built once on first read: the header strings and the public-collections flag, read as
         * its current value, are fixed at that moment, so a later flag change does not reach an
         * existing model.
         */
        override val model: CreatingCollectionModel by lazy {
            val activity = dialog.activity
            val application = activity.application
            // One router is shared by both error reporters and the screen reporter below.
            val startRouter = activity.start.startRouter
            // A new collection is made on top of the saving sheet, so it goes back to it; an
            // edited one closes the dialog.
            val header = when (config.mode) {
                is CreatingCollectionFragmentConfig.Mode.Creation -> CreatingCollectionState.Header(
                    CreatingCollectionState.LeftButton.LEFT_ARROW,
                    CreatingCollectionState.RightButton.CREATE,
                    application.application.getString(R.string.collection_create_title),
                )
                is CreatingCollectionFragmentConfig.Mode.Editing -> CreatingCollectionState.Header(
                    CreatingCollectionState.LeftButton.CROSS,
                    CreatingCollectionState.RightButton.SAVE,
                    application.application.getString(R.string.edit_collection),
                )
            }
            // maxNameLength and isLoading keep their defaults, 50 and false. For example,
            // Mode.Editing gives a header of CROSS, SAVE and the edit_collection string, while
            // Mode.Creation gives LEFT_ARROW, CREATE and collection_create_title.
            CreatingCollectionModel(
                defaultViewState = CreatingCollectionState(
                    header = header,
                    showPublicViews = PublicCollectionsFlag(activity.start.featuresProvider).isEnabled(ValueType.CURRENT_VALUE),
                ),
                scope = scope,
                config = config,
                collectionPostHelper = application.collectionPostsRepository,
                collectionsUpdateHelper = CollectionsUpdateHelper(
                    application.collectionsApi,
                    application.collectionsEventBus,
                    CollectionErrorReporter(startRouter, PostMediaErrorReporter(startRouter)),
                    application.collectionsCacheHelper,
                ),
                screenReporter = ScreenReporter(startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class CreatingCollectionFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: CreatingCollectionModelComponent,
        val fragment: CreatingCollectionFragment,
        val view: View,
    ) : com.yandex.rhythm.collections.post.create.di.CreatingCollectionFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.collections.post.create.di.CreatingCollectionFragmentViewComponent.Factory =
                object : com.yandex.rhythm.collections.post.create.di.CreatingCollectionFragmentViewComponent.Factory {
                    // The cast gives access to navigator, which this class declares without
                    // override and so outside the interface; passing another implementation of the
                    // interface throws ClassCastException.
                    override fun create(
                        fragment: CreatingCollectionFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent,
                    ) = CreatingCollectionFragmentViewComponent(
                        dialog,
                        modelComponent as CreatingCollectionModelComponent,
                        fragment,
                        view,
                    )
                }
        }

        /**
         * Lazy because viewLifecycleOwner can only be read while the fragment has a view, so the
         * first read must come after the view is created.
         */
        override val dependencies: CreatingCollectionDependencies by lazy {
            // The screen runs in the view's lifecycle scope and goes away with the view, while the
            // model, config and navigator come from the model component and survive view
            // recreation.
            CreatingCollectionDependencies(
                model = modelComponent.model,
                viewController = CreatingCollectionScreen(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    dialogController = dialog.fragment,
                    config = modelComponent.config,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
