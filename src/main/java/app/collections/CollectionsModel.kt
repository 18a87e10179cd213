/*
 * Drives the collections screen as an MVI model: it loads collection entities through the loader,
 * keeps them in a shared list and pushes view state built from that list. A load starts at
 * construction, on change events, on update events from any source other than "collections", on
 * authorization and on the error refresh action. Every load goes through launchUpdateJob, which
 * cancels the previous job so that only the latest one writes state. User actions report an event,
 * look a collection up by id in the stored list, and then navigate, emit a menu event or open a
 * dialog through the dialog navigator.
 */
package app.collections

import app.account.AccountManagerImpl
import app.auth.AuthStatus
import app.collection.CollectionEntity
import app.mapper.CollectionMapper
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.reporter.reportOption
import collections.data.CollectionsDeleteHelper
import collections.data.CollectionsEventBus
import collections.data.CollectionsLoader
import collections.data.CollectionsUpdates
import collections.data.deleteCollection
import com.yandex.rhythm.R
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import featureflag.BooleanFeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import screen.ScreenReporter

/**
 * ScreenReporter and NavigationController are implemented by delegation to the screenReporter and
 * navigator arguments, so calls to those interfaces' members on this model go to those objects.
 */
class CollectionsModel(
    private val loader: CollectionsLoader,
    internal val collectionsDeleteHelper: CollectionsDeleteHelper,
    internal val toastProvider: ToastProvider,
    private val collectionsChangeObserver: CollectionsEventBus,
    private val collectionsLoadObserver: CollectionsUpdates,
    private val collectionDialogNavigator: CollectionDialogNavigator,
    private val accountManager: AccountManagerImpl,
    internal val publicCollectionsAvailableFeatureFlag: BooleanFeatureFlag,
    private val collectionsMenuOptionsProvider: CollectionMenuFactory,
    private val eventData: EventData,
    defaultViewState: CollectionsViewState,
    scope: CoroutineScope,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<CollectionsViewState, CollectionsAction, CollectionsEvent>(defaultViewState, scope),
    ScreenReporter by screenReporter,
    NavigationController by navigator {
    /**
     * The job currently running a load or state update; only launchUpdateJob replaces and cancels
     * it.
     */
    private var job: Job? = null

    /**
     * Last loaded list, read by findCollectionById and, being internal, open to the state builders
     * that receive this model. It is empty until the first successful load and is reset to empty
     * on any failure.
     */
    internal var collections: List<CollectionEntity> = emptyList()

    init {
        // The first load passes isCache false.
        loadCollections(false)
        scope.launch { collectionsChangeObserver.readOnlyFlow.collect { loadCollections(false) } }
        scope.launch {
            collectionsLoadObserver.updates.collect { updateEvent ->
                if (updateEvent.sourceName != "collections") {
                    loadCollections(false)
                }
            }
        }
        scope.launch {
            accountManager.combinedEvents.collect {
                when (it) {
                    // After authorization the list is reloaded with isCache true.
                    AuthStatus.Authorized -> loadCollections(true)
                    // On logout no request is made: the state is rebuilt through FeedConverters
                    // inside launchUpdateJob, which also cancels any running load so that it
                    // cannot overwrite this state later.
                    AuthStatus.Unauthorized -> launchUpdateJob {
                        updateState(FeedConverters(this@CollectionsModel))
                    }
                    AuthStatus.AutoLoginFailed -> Unit
                }
            }
        }
    }

    /**
     * Wraps the flags and this model in a CollectionsStateUpdater, which is how every load step
     * publishes state.
     */
    private fun updateState(isInitial: Boolean = false, hasError: Boolean = false) {
        updateState(CollectionsStateUpdater(this, isInitial, hasError))
    }

    override fun handleAction(action: CollectionsAction) {
        when (action) {
            is CollectionsAction.CollectionClick -> {
                reportEvent("clicked")
                val id = action.collection.id
                // The lookup yields null when the id is not in the stored list; navigation still
                // happens, with only the id.
                val collection = findCollectionById(id)?.let { CollectionMapper.toCollection(it) }
                navigateTo(CollectionsFeedConfig(eventData, id, collection))
            }

            is CollectionsAction.CollectionMenuClick -> {
                reportEvent("opened", arrayOf("menu"))
                // The menu event is sent only when the id matches a stored collection; otherwise
                // the click has no effect after reporting.
                val collection = findCollectionById(action.id)
                if (collection != null) {
                    val collectionItem = CollectionMapper.toCollection(collection)
                    val options = collectionsMenuOptionsProvider.buildMenuItems(collectionItem)
                    sendEvent(CollectionsEvent.ShowCollectionItemMenu(action.id, options))
                }
            }

            is CollectionsAction.CollectionMenuOptionClick -> {
                reportOption(action.optionId)
                when (action.optionId) {
                    R.id.collection_copy_link_menu -> {
                        // The pair is built and then only its second half is kept, so the result
                        // is the mapped collection, or null when the id is unknown, in which case
                        // no dialog opens.
                        val collection =
                            findCollectionById(action.collectionId)?.let {
                                it to CollectionMapper.toCollection(
                                    it
                                )
                            }
                                ?.second
                        if (collection != null) collectionDialogNavigator.openCollectionLink(
                            collection
                        )
                    }

                    R.id.collection_edit_menu -> {
                        val collection =
                            findCollectionById(action.collectionId)?.let {
                                it to CollectionMapper.toCollection(
                                    it
                                )
                            }
                                ?.second
                        if (collection != null) collectionDialogNavigator.openEditCollection(
                            collection
                        )
                    }

                    R.id.collection_delete_menu -> {
                        // The delete helper runs only inside onConfirm, so nothing is deleted
                        // until the user confirms.
                        collectionDialogNavigator.showDeleteCollectionConfirmationDialog(onConfirm = {
                            collectionsDeleteHelper.deleteCollection(action.collectionId)
                        })
                    }

                    R.id.collection_set_status_menu -> {
                        val collection =
                            findCollectionById(action.collectionId)?.let {
                                it to CollectionMapper.toCollection(
                                    it
                                )
                            }
                                ?.second
                        if (collection != null) collectionDialogNavigator.showStatusDialog(
                            collection
                        )
                    }
                }
            }

            CollectionsAction.GoToFeedClick -> {
                reportEvent("navigate_feed")
                clearBackStack()
            }

            CollectionsAction.ErrorRefreshClick -> {
                loadCollections(true)
            }
        }
    }

    /**
     * Linear search returning the first entity whose collectionId matches, or null.
     */
    private fun findCollectionById(collectionId: String): CollectionEntity? {
        return collections.find { it.collectionId == collectionId }
    }

    /**
     * Synchronized so that callers on different threads cannot interleave the cancel and the
     * assignment, which could leave two jobs running.
     */
    @Synchronized
    private fun launchUpdateJob(block: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch { block() }
    }

    internal fun loadCollections(isCache: Boolean) {
        launchUpdateJob {
            // Publishes state with isInitial true before the request starts.
            updateState(isInitial = true)
            loader.runCollectionCall(isCache, "collections").fold(
                onSuccess = {
                    // A list where no collection has posts is treated as empty
                    collections = if (it.all { collection -> collection.postsCount == 0 }) {
                        emptyList()
                    } else {
                        it
                    }
                    updateState()
                },
                onFailure = {
                    collections = emptyList()
                    updateState(hasError = it !is ContentUnavailableException)
                }
            )
        }
    }
}
