/*
 * Runs the feed screen as an MVI model: the view sends FeedAction values to handleAction, which
 * either changes FeedViewState through reducer objects passed to updateStateDirect or updateState,
 * reads the state through withState, launches coroutines in the model's scope, or sends one-off
 * FeedAction2 events back to the view. The class also acts as a NavigationController and
 * ScreenReporter by forwarding each call to the injected navigator and screenReporter, so the
 * handler objects given `this` can navigate and report through the model. The init block sets the
 * initial state, starts long-running collectors and registers activity listeners, and cancelScope
 * must run to unregister those listeners. The fields hasScrolled and lastScrollIndex are shared
 * between scroll reports and are guarded by a lock on the model.
 */
package feed3

import app.feed.FeedDependencies
import app.feed.FeedFilterHolder
import app.feed.FeedConfig
import app.feed.NativeAdCache
import app.feed.PostDialogDependencies
import app.feed.PostReactionStore
import app.feed.PostStateResolver
import app.feed.PostsDeleteHelper
import app.feed.SubscriptionsCacheHelper
import app.feed.RegularFeedLoadersHandler
import app.feed.CommentStateHolder
import app.feed.DeletePostConfirmation
import app.feed.FeedSortOrder
import com.yandex.rhythm.business.post.create.toEditPostConfig
import com.yandex.rhythm.feed.impl.FeedPostStatusDialogNavigator
import feedcore.PostShareContext
import app.account.AccountManagerImpl
import app.core.LifecycleListeners
import lifecycle.SplashScreenKeepCondition
import app.collections.post.CollectionPostsRepository
import app.collections.post.removePostFromCollection
import collections.data.CollectionsCacheHelper
import app.mvi.BaseMviModel
import feed.state.ModelViewEventsSource
import feed.state.ModelViewStateSource
import app.metrica.MetricaReporter
import app.metrica.trackEventWithComponents
import app.prefs.AppPrefs
import app.tracker.useractions.PostActionsReporter
import tracker.ViewedPostsTracker
import app.feed.mapping.toPostMetadataFromWrapper
import app.feed.mapping.getCollectionId
import app.feed.posts.FeedItem as DomainItem
import app.feed.posts.FeedPostData
import app.post2.FeedSource
import app.screen.destination.Destination
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.business.ui.BusinessPostActions
import app.business.ui.MiscStateActions
import app.feed.refreshOnPull
import feed3.FeedItemMenuHandler
import bottomsheet.alert.AlertCallback
import activity.ActivityCallback
import resume.ActivityResume
import actions.StretchOptionHandler
import subscriptions.PostSubscribeCoroutine
import app.post3.PostCreateDispatcher
import feed.items.FeedItem
import feed.items.FeedPostItem
import feed.items.FeedAdItem
import feed.items.ErrorItem
import feed.items.LoadingItem
import feed.items.FooterItem
import feed.items.ShimmerItem
import feed.ui.FeedReloader
import feed2.ImageBindingErrorReporter
import navbar.NavbarObserver
import screen.ScreenReporter
import screen.reportMenuOptionClick
import account.LoginActionHelper
import analytics.EventBuilder
import onboarding.welcome.OnboardingCategoriesObserverImpl
import onboarding.welcome2.WelcomeInvokeHandler
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.FeedDependencies as RhythmFeedDependencies
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import com.yandex.rhythm.post.PostMetadata
import android.os.Bundle
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import features.AdFeedFlag

/**
 * Most dependencies are only stored here and read by the handler and coroutine objects that
 * receive `this`; navigator is kept only as a constructor parameter and copied into the field in
 * init.
 */
class FeedPresenter2 internal constructor(val feedLoadersHandler: RegularFeedLoadersHandler, val feedConfig: FeedConfig, val feedMode: FeedMode, val postReactionStateHelper: PostReactionStore, val toastProvider: ToastProvider, val baseEventData: EventData, val postsDeleteHelper: PostsDeleteHelper, val accountManager: AccountManagerImpl, internal val applicationActivityCallbackDispatcher: LifecycleListeners, val subscriptionsCacheHelper: SubscriptionsCacheHelper, val postShareHelper: PostShareContext, val feedConditionsResolver: PostStateResolver, val bottomNavBarHomeSecondActivationObserver: NavbarObserver, val feedFragmentFilterProvider: FeedFilterHolder, val onboardingCategoriesObserver: OnboardingCategoriesObserverImpl, internal val collectionPostHelper: CollectionPostsRepository, val tracker: PostActionsReporter, val viewedPostsTracker: ViewedPostsTracker, val splashScreenKeepCondition: SplashScreenKeepCondition, val feedReloader: FeedReloader, val preferences: AppPrefs, val reporter: MetricaReporter, val errorReporter: ImageBindingErrorReporter, val postStatusDialogNavigator: RhythmFeedDependencies, val postMenuOptionsProvider: FeedDependencies, val postsDeleteObserver: CommentStateHolder, val mainDispatcher: CoroutineDispatcher, scope: CoroutineScope, viewEvents: ModelViewEventsSource<FeedAction2>, viewState: ModelViewStateSource<FeedViewState>, val screenReporter: ScreenReporter, val loginActionHelper: LoginActionHelper, val filterProvider: FeedFilterHolder, val feedTypeProvider: RegularFeedLoadersHandler.FeedTypeProvider, val collectionsCacheHelper: CollectionsCacheHelper, val feedAdsCache: NativeAdCache, val feedAdAvailableFeatureFlag: AdFeedFlag, val postDialogNavigator: PostDialogDependencies, navigator: NavigationController) : BaseMviModel<FeedViewState, FeedAction, FeedAction2>(viewState, scope, viewEvents), ScreenReporter, NavigationController {
  // Target of every NavigationController override below; each one passes its arguments through
  // unchanged.
  val navigator: NavigationController

  val activityCallback: ActivityCallback
  val activityListener: ActivityResume

  // Read without the lock as a quick check, then read again inside synchronized, so the "scroll"
  // event is reported at most once per model.
  @Volatile
  var hasScrolled = false

  // Index of the first visible post from the first scroll report, or null until one arrives; a
  // later report with a different index counts as the user's first real scroll.
  var lastScrollIndex: Int? = null
  /** Index of the last item seen on screen by the latest scroll report; -1 before the first. */
  var lastVisiblePosition: Int = -1
  /** Explains a post's status label when it is tapped. */
  val postStatusMenu = FeedPostStatusDialogNavigator(postStatusDialogNavigator)

  @Volatile
  var stateVersion = 0

  // The initial state is applied before any of the coroutines below is launched.
  init {
    this.navigator = navigator
    activityCallback = ActivityCallback(13, this)
    activityListener = ActivityResume(9, this)
    updateStateDirect(InitialStateUpdate(this, 0))
    // The DeletePageStatement coroutine is launched only when the config asks for favourite grid
    // posts to be filtered.
    if (feedConfig.filterFavouriteGridPosts) {
      scope.launch(block = DeletePageStatement(this, null))
    }
    scope.launch(block = ClearPagesStatement(this, null))
    scope.launch { OnboardingCategoriesObserver(this@FeedPresenter2).observe() }
    // Both listeners are removed again in cancelScope; without that the dispatcher would keep
    // calling into this model after its scope has ended.
    applicationActivityCallbackDispatcher.addListener(activityCallback)
    applicationActivityCallbackDispatcher.addResumeListener(activityListener)
    scope.launch { ItemsRefreshCoroutine(this@FeedPresenter2).run(this) }
    scope.launch { ResultEventCollector(this@FeedPresenter2).run(this) }
  }

  // Pure delegation to navigator, like the other NavigationController overrides in this class.
  override fun <ND : NavigationData<NR>, NR : NavigationResult> navigate(navigationData: ND, intent: Boolean) {
    navigator.navigate(navigationData, intent)
  }

  override fun getResults(): Flow<NavigationAction> {
    return navigator.getResults()
  }

  override fun onResult(resultFlow: Flow<out NavigationResult>) {
    navigator.onResult(resultFlow)
  }

  override suspend fun <ND : NavigationData<NR>, NR : NavigationResult> navigateForResult(data: ND): NR {
    return navigator.navigateForResult(data)
  }

  override fun dismiss() {
    navigator.dismiss()
  }

  // Forwards to screenReporter; reportAction below does exactly the same under a name that
  // handleAction uses.
  override fun reportEvent(event: String, components: Array<String>, action: Function1<in EventBuilder, Unit>?) {
    screenReporter.reportEvent(event, components, action)
  }

  override fun show(tab: Destination, bundle: Bundle?, secondCache: Boolean, oneTap: Boolean) {
    navigator.show(tab, bundle, secondCache, oneTap)
  }

  override fun <NR : NavigationResult> setResult(result: NR) {
    navigator.setResult(result)
  }

  override fun clearBackStack() {
    navigator.clearBackStack()
  }

  fun reportAction(event: String, components: Array<String>, action: Function1<in EventBuilder, Unit>?) {
    screenReporter.reportEvent(event, components, action)
  }

  override fun addCallback(action: NavigationAction) {
    navigator.addCallback(action)
  }

  override fun <NR : NavigationResult> sendResult(result: NR) {
    navigator.sendResult(result)
  }

  override fun <ND : NavigationData<NR>, NR : NavigationResult> navigateTo(navigationData: ND) {
    navigator.navigateTo(navigationData)
  }

  // The coroutines are cancelled first through super, then the listeners registered in init are
  // detached; the resume listener is removed from the onResume collection, although it was added
  // with addResumeListener.
  override fun cancelScope() {
    super.cancelScope()
    applicationActivityCallbackDispatcher.onResume.remove(activityListener)
    applicationActivityCallbackDispatcher.removeListener(activityCallback)
  }

  // Dispatches on the action's type in a fixed chain of checks; an action that matches no branch
  // ends in NoWhenBranchMatchedException rather than being ignored.
  override fun handleAction(action: FeedAction) {
    if (action == FeedAction.OnPullToRefresh) {
      // The refresh runs as a coroutine, so handleAction returns at once and the loader does the
      // work.
      scope.launch { feedLoadersHandler.refreshOnPull() }
    } else if (action is FeedAction.OnScrolledTill) {
      val scrolledTill = action
      val postData = scrolledTill.visibleItem
      // Updated from every report that carries a last item, even when no visible item is given.
      scrolledTill.lastItem?.let { lastVisiblePosition = it.index }
      // The first scroll is reported once, when the visible post index changes
      if (!hasScrolled && postData != null && postData.feedItem is FeedPostItem) {
        // Two reports can pass the outer check at the same time, so the state is checked again
        // under the lock. Example: the first report with post index 0 stores 0; another report
        // with index 0 changes nothing; a report with index 2 sends "scroll" and sets hasScrolled,
        // after which the outer check skips this block.
        synchronized(this) {
          if (!hasScrolled) {
            val index = postData.index
            val lastScrollIndex = this.lastScrollIndex
            if (lastScrollIndex == null) {
              this.lastScrollIndex = index
            } else if (lastScrollIndex != index) {
              reportAction("scroll", arrayOf(), null)
              hasScrolled = true
            }
          }
        }
      }
      // Metadata is built only when the visible item is a post; for an ad, error, loading, footer
      // or shimmer item it stays null.
      var postMetadata: PostMetadata? = null
      if (postData != null) {
        val feedItem = postData.feedItem
        val postItem = if (feedItem is FeedPostItem) feedItem else null
        if (postItem != null) {
          postMetadata = postItem.toPostMetadataFromWrapper(feedMode, postData.index)
        }
      }
      // The tracker is told about every report, including a null post.
      viewedPostsTracker.onPostViewed(postMetadata)
      if (postMetadata != null) {
        // The state-dependent AlertCallback runs only for a post that is on screen.
        withState { AlertCallback(this, 2, postMetadata)(it) }
      }
      // The loaders see the visible range on each report, whatever kind of item is visible, so
      // they can page in more data.
      feedLoadersHandler.onItemsScrolled(
        scrolledTill.firstItem,
        scrolledTill.lastItem,
        postData
      )
    } else if (action is FeedAction.PostLikeClick) {
      updateStateDirect(FeedItemMenuHandler(this, action, 1))
    } else if (action is FeedAction.PostDislikeClick) {
      updateStateDirect(FeedPostActionHandler(this, action, 1))
    } else if (action is FeedAction.PostFavouriteClick) {
      scope.launch { ViewActionFavouriteClick(this@FeedPresenter2, action).invoke() }
    } else if (action is FeedAction.PostNavigationButtonClick) {
      withState { BusinessPostActions(this, 2, action)(it) }
    } else if (action is FeedAction.PostProfileClick) {
      withState { WelcomeInvokeHandler(this, 3, action)(it) }
    } else if (action is FeedAction.ErrorRefreshClick) {
      withState { MiscStateActions(3, this)(it) }
    } else if (action is FeedAction.PostMenuClick) {
      // Opening the menu is tracked before the menu state is changed.
      trackEvent(action.post.postId, "opened", arrayOf("menu"))
      updateStateDirect(FeedItemMenuHandler(this, action, 0))
    } else if (action is FeedAction.PostMenuOptionClick) {
      // Every option click is reported first, so an id that matches none of the branches below is
      // still counted.
      reportMenuOptionClick(this, action.optionId)
      val optionId = action.optionId
      if (optionId == R.id.card_menu_complaint) {
        updateStateDirect(FeedPostActionHandler(this, action, 0))
      } else if (optionId == R.id.card_menu_box_delete) {
        val postId = action.post.postId
        // The deletion writes the database, so it runs on the models' dispatcher (Dispatchers.Default,
        // as BaseMviModel's own scope and BaseMviComponent's action handling use), not on the main thread.
        val onConfirm = { scope.launch(Dispatchers.Default) { DeletePostCoroutine(this@FeedPresenter2, postId).run() }; Unit }
        // The confirmation dialog runs in the dialog navigator's own scope, while the deletion it
        // confirms is launched in this model's scope.
        val navigator = postDialogNavigator
        val confirmation = DeletePostConfirmation(navigator, onConfirm)
        navigator.scope.launch { confirmation() }
      } else if (optionId != R.id.card_menu_unfollow && optionId != R.id.card_menu_box_subscribe) {
        if (optionId == R.id.card_menu_stretch) {
          updateStateDirect(StretchOptionHandler(action, 3, this))
        } else if (optionId == R.id.card_menu_box_add_to_favourite) {
          // The same save as the favourite button of a post that is not yet saved.
          val favouriteClick = FeedAction.PostFavouriteClick(action.post, false)
          scope.launch { ViewActionFavouriteClick(this@FeedPresenter2, favouriteClick).invoke() }
        } else if (optionId == R.id.card_menu_tramplin_bussines) {
          // listOfNotNull drops a missing business id, so a post without one gives a one-element
          // list holding only its post id; each string becomes a format argument of the message.
          val strings = listOfNotNull(action.post.businessId, action.post.postId)
          val messageList: MutableList<Text> = ArrayList(strings.size)
          for (string in strings) {
            messageList.add(Text.Localized(string, null))
          }
          // Passing true makes showMessage use the action that opens the link with authorization.
          showMessage(
            Text.Res(R.string.webcard_tramplin_info_message, messageList),
            true
          )
        } else if (optionId == R.id.card_menu_box_follow) {
          // The follow option subscribes through PostSubscribeCoroutine as a state update.
          val postId1 = action.post
          updateStateDirect(PostSubscribeCoroutine(this, 2, postId1))
        }
      } else {
        // Reached only for the unfollow and box subscribe options.
        updateStateDirect(PostActionReducer(action, this))
      }
    } else if (action is FeedAction.PostButtonClick) {
      updateStateDirect(
        FeedItemMenuHandler(
          this,
          action,
          3
        )
      )
    } else if (action is FeedAction.PostDoubleClick) {
      updateStateDirect(PostActionReducer(this, action))
    } else if (action is FeedAction.LongPress) {
      // Long press hides the post's controls and its cancel shows them again; both travel to the
      // view as one-off events, not as state.
      trackEvent(action.itemId, "long_press", arrayOf("content"))
      sendEvent(FeedAction2.HidePostControls(action.itemId))
    } else if (action is FeedAction.LongPressCancel) {
      sendEvent(FeedAction2.ShowPostControls(action.itemId))
    } else if (action is FeedAction.PostSubscribeButtonClick) {
      // The same subscription change as the subscribe option of the post menu.
      withState { state ->
        val business = state.getCollectionByPostId(action.post.postId)
        // Nothing happens when the state holds no collection for this post.
        if (business != null) {
          scope.launch { ChangeSubscriptionCoroutine(action.post, business.businessId, this@FeedPresenter2).run() }
        }
      }
    } else if (action == FeedAction.FilterScrolled) {
      // The scroll command has been carried out by the view.
      updateState { copy(feedScrollInfo = null) }
    } else if (action == FeedAction.LoadingErrorMessageShown) {
      // The flag is cleared once the view reports the message shown, so the same state does not
      // show it a second time.
      updateState { copy(showLoadingErrorMessage = false) }
    } else if (action is FeedAction.PostShareClick) {
      withState { state ->
        val post = findPost(state, action.post.postId)
        // Sharing needs the full post data from the state; an id not found there is ignored.
        if (post != null) {
          SharePostAction(this, action.post, post).run()
        }
      }
    } else if (action is FeedAction.PostClick) {
      // A post tap is only passed on to the view as an event.
      sendEvent(FeedAction2.NotifyPostClicked(action.post))
    } else if (action is FeedAction.NavigationCollectionButtonClick) {
      val postId1 = action.postId
      // Tracked before the collection feed opens; the new feed carries this screen's baseEventData
      // and the tapped collection's id.
      trackEvent(postId1, "navigate", arrayOf("favourite", "snackbar"))
      val collection: Collection = action.collection
      navigateTo(
        CollectionsFeedConfig(
          baseEventData,
          collection.collectionId,
          collection
        )
      )
    } else if (action is FeedAction.PostSwitchDescriptionClick) {
      // Both directions are tracked here; the extra tracking below runs only when the description
      // is expanded.
      trackEvent(
        action.post.postId,
        if (action.isExpanded) "expanded" else "collapsed",
        arrayOf("description")
      )
      if (action.isExpanded) {
        val postMetadata = action.post
        trackEventWithComponents("expanded", arrayOf("post", "description"))
        tracker.trackTextUnroll(postMetadata)
      }
    } else if (action is FeedAction.PostStatusLabelClick) {
      trackEvent(action.postId, "clicked", arrayOf("status_label"))
      val postId1 = action.postId
      // The status menu of the post: delete or edit.
      withState { PostCreateDispatcher(this, 2, postId1)(it) }
    } else if (action == FeedAction.OpenMainFeedButtonClicked) {
      // Both shortcut buttons report the click first and then switch to their destination.
      reportAction("clicked", arrayOf("main_feed_button"), null)
      show(Destination.HomeDestination)
    } else if (action == FeedAction.OpenSearchButtonClicked) {
      reportAction("clicked", arrayOf("search_button"), null)
      show(Destination.SearchDestination)
    } else if (action is FeedAction.SelectMedia) {
      trackEvent(action.postId, "swiped", arrayOf("slider"))
    } else {
      // Reached only by an action kind that none of the checks above covers.
      throw NoWhenBranchMatchedException()
    }
  }

  // Asks to confirm, then deletes the post, as the delete option of the post menu does.
  fun deletePost(postId: String) {
    // The same confirm-then-delete path as the delete option of the post menu, with the dialog in
    // the navigator's scope and the deletion on Dispatchers.Default.
    val onConfirm = { scope.launch(Dispatchers.Default) { DeletePostCoroutine(this@FeedPresenter2, postId).run() }; Unit }
    val navigator = postDialogNavigator
    val confirmation = DeletePostConfirmation(navigator, onConfirm)
    navigator.scope.launch { confirmation() }
  }

  // Opens the post editor for a post of the current state; a draft opens as a draft.
  fun editPost(postId: String) {
    withState { state ->
      val post = findPost(state, postId)
      if (post != null) {
        // The editor is told the post is a draft only when its status is FeedSortOrder.DRAFT.
        navigateTo(toEditPostConfig(post, post.status == FeedSortOrder.DRAFT, feedMode))
      }
    }
  }

  // Removes the post from one collection on the repository's dispatcher. On success it tracks the
  // deletion and, only for a grid feed, emits the post's id to postsDeleteObserver so the grid can
  // drop it; any other feed type returns after tracking. A failed removal does nothing.
  suspend fun deleteFavouritePost(postMetadata: PostMetadata, collectionId: String) {
    val isSuccessDeleting = withContext(collectionPostHelper.dispatcher) {
      collectionPostHelper.removePostFromCollection(postMetadata, collectionId)
    }
    if (isSuccessDeleting) {
      trackEvent(postMetadata.postId, "deleted", arrayOf("favourite"))
      if (feedTypeProvider.getFeedType() !is FeedType.Grid) {
        return
      }
      // The emit suspends until the state holder accepts the one-element list.
      postsDeleteObserver.state.emit(listOf(postMetadata.postId))
    }
  }

  // Takes the post out of favourites, as the favourite button of a saved post does.
  suspend fun deleteFavouritePost(postMetadata: PostMetadata) {
    // Only a successful result is tracked; a failure passes silently.
    val result = collectionPostHelper.setPostFavourite(postMetadata, postMetadata.getCollectionId().orEmpty(), false)
    if (result.isSuccess) {
      trackEvent(postMetadata.postId, "deleted", arrayOf("favourite"))
    }
  }

  // Unlike trackEvent, this sends the event directly, with the post's id added to the event
  // builder under "post_id".
  fun sendPostEvent(post: FeedPostData, eventName: String, categories: Array<String>, isFromPromo: Boolean) {
    // A promo event also counts as a positive user action.
    trackEventWithComponents(eventName, categories, includeUserAction = isFromPromo) {
      put(post.id, "post_id")
    }
  }

  fun closeSearch() {
    val source = filterProvider.filter
    // Only a search feed holds a query; it is dropped and the feed loads again from the start.
    if (source is FeedSource.SearchFeed && source.query != null) {
      source.query = null
      // Reload runs only when a query was set, so a repeated close with no query changes nothing.
      feedLoadersHandler.reload()
    }
  }

  /**
   * The first post id of a main feed launch (a deep link or a push) applies to the launch only; a
   * later load shows the feed from its start. While the feed holds no posts the launch's first page
   * is still to come, so the id is kept for it.
   */
  fun resetFirstPostId() {
    // Example: with no posts loaded the call returns and the sort key stays for the first page;
    // with posts loaded the key is cleared. The safe cast yields null for any filter but a main
    // feed, which is left unchanged.
    if (feedLoadersHandler.loader.currentState.data.size() == 0) return
    (filterProvider.filter as? FeedSource.MainFeed)?.sortKey = null
  }

  // Events go through updateStateDirect with an EventSender, so they run in the model's
  // state-update path rather than being sent straight to the reporter.
  fun trackEvent(postId: String, eventName: String, categories: Array<String>) {
    updateStateDirect(
      EventSender(
        this,
        postId,
        eventName,
        categories,
        false
      )
    )
  }

  // Builds the clickout data from the text, the current filter's name and the extra parameters,
  // then picks the authorized or plain open-URL action by isFromPromo and hands it to the
  // navigator.
  fun showMessage(text: Text, isFromPromo: Boolean = false, eventParams: Map<String, String> = emptyMap()) {
    val clickoutData = NavigationAction.ClickoutData(text, filterProvider.filter.name, eventParams)
    addCallback(
      if (isFromPromo) {
        NavigationAction.OpenUrlWithAuthAction(clickoutData)
      } else {
        NavigationAction.OpenUrlAction(clickoutData)
      }
    )
  }

  companion object {
    /**
     * Returns a new list of the same size and order in which only post items pass through the
     * mapper. Example: shimmer, post, footer becomes shimmer, mapper(state, post), footer. The
     * when lists every item kind, so a new kind needs its own branch here.
     */
    @JvmStatic
    fun mapItems(
      state: FeedViewState,
      mapper: Function2<FeedViewState, FeedPostItem, FeedItem>
    ): ArrayList<FeedItem> = state.items
      .mapTo(ArrayList()) { item ->
        when (item) {
          is FeedPostItem -> mapper(state, item)
          FeedAdItem,
          ErrorItem,
          LoadingItem,
          FooterItem,
          ShimmerItem -> item
        }
      }

    /**
     * Looks the id up in the state's domainItems; returns null both when the id is absent and when
     * its entry is not a FeedPostData.
     */
    @JvmStatic
    fun findPost(state: FeedViewState, postId: String): FeedPostData? {
      var post: FeedPostData? = null
      val domainItem: DomainItem? = state.domainItems[postId]
      if (domainItem != null) {
        if (domainItem is FeedPostData) {
          post = domainItem
        }
      }
      return post
    }
  }
}
