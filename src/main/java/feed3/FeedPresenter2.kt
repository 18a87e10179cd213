package feed3

import feedcore.FeedDependencies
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
import feedcore.PostShareContext
import app.account.AccountManagerImpl
import app.core.LifecycleListeners
import lifecycle.SplashScreenKeepCondition
import app.callback.CallbackAdapter
import app.collections.post.CollectionPostsRepository
import app.collections.post.RemovePostFromCollectionContinuation
import collections.data.CollectionsCacheHelper
import app.mvi.BaseMviModel
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.metrica.MetricaReporter
import metrica.trackEventWithComponents
import metrica.trackUserAction
import app.prefs.AppPrefs
import app.tracker.useractions.PostActionsReporter
import tracker.ViewedPostsTracker
import app.feed.mapping.toPostMetadataFromWrapper
import player.ConfirmCallback
import app.feed.posts.FeedItem as DomainItem
import app.feed.posts.FeedPostData
import app.screen.destination.Destination
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import feed.FeedStateMapper
import reloading.FeedReloadMapper
import app.business.ui.BusinessPostActions
import app.business.ui.MiscStateActions
import business.RefreshStateUpdate
import business.FavouriteStateUpdate
import business.PostEventParams
import feed3.FeedItemMenuHandler
import bottomsheet.alert.AlertCallback
import activity.ActivityCallback
import resume.ActivityResume
import actions.StretchOptionHandler
import subscriptions.PostSubscribeCoroutine
import menu.PostMenuOptionClickHandler
import clicks.PostClickHandler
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
import presenter.Presenter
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedPresenter2(val feedLoadersHandler: RegularFeedLoadersHandler, val feedConfig: FeedConfig, val feedMode: FeedMode, val postReactionStateHelper: PostReactionStore, val toastProvider: ToastProvider, val baseEventData: EventData, val postsDeleteHelper: PostsDeleteHelper, val accountManager: AccountManagerImpl, val applicationActivityCallbackDispatcher: LifecycleListeners, val subscriptionsCacheHelper: SubscriptionsCacheHelper, val postShareHelper: PostShareContext, val feedConditionsResolver: PostStateResolver, val bottomNavBarHomeSecondActivationObserver: NavbarObserver, val feedFragmentFilterProvider: FeedFilterHolder, val onboardingCategoriesObserver: OnboardingCategoriesObserverImpl, val collectionPostHelper: CollectionPostsRepository, val tracker: PostActionsReporter, val viewedPostsTracker: ViewedPostsTracker, val splashScreenKeepCondition: SplashScreenKeepCondition, val feedReloader: FeedReloader, val preferences: AppPrefs, val reporter: MetricaReporter, val errorReporter: ImageBindingErrorReporter, val postStatusDialogNavigator: RhythmFeedDependencies, val postMenuOptionsProvider: FeedDependencies, val postsDeleteObserver: CommentStateHolder, val mainDispatcher: Ki.e_2, scope: CoroutineScope, viewEvents: ModelViewEvents<FeedAction2>, viewState: ViewStateStore<FeedViewState>, val screenReporter: ScreenReporter, val loginActionHelper: LoginActionHelper, val filterProvider: FeedFilterHolder, val feedTypeProvider: CallbackAdapter, val collectionsCacheHelper: CollectionsCacheHelper, val feedAdsCache: NativeAdCache, val postDialogNavigator: PostDialogDependencies, navigator: NavigationController) : BaseMviModel<FeedViewState, FeedAction, FeedAction2>(viewState, scope, viewEvents), Presenter, NavigationController {
  val navigator: NavigationController

  val activityCallback: ActivityCallback
  val activityListener: ActivityResume

  @Volatile
  var hasScrolled = false

  var lastScrollIndex: Int? = null

  @Volatile
  var stateVersion = 0

  // Listeners are registered after the initial state is set and the coroutines are launched;
  // cancelScope removes both, so they do not outlive this presenter.
  init {
    this.navigator = navigator
    activityCallback = ActivityCallback(13, this)
    activityListener = ActivityResume(9, this)
    updateStateDirect(InitialStateUpdate(this, 0))
    // The page deletion coroutine starts only when the feed config enables it; page clearing and
    // item refresh always start.
    if (feedConfig.handlesPageDeletion) {
      scope.launch(block = DeletePageStatement(this, null))
    }
    scope.launch(block = ClearPagesStatement(this, null))
    applicationActivityCallbackDispatcher.addListener(activityCallback)
    applicationActivityCallbackDispatcher.addResumeListener(activityListener)
    scope.launch(block = ItemsRefreshCoroutine(this, null))
  }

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

  override fun reportAction(event: String, components: Array<String>, action: Function1<in EventBuilder, Unit>?) {
    screenReporter.reportAction(event, components, action)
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

  // Scope is cancelled before listeners are removed, so coroutines stop first; the listeners must
  // be removed here because the dispatcher outlives this presenter.
  override fun cancelScope() {
    super.cancelScope()
    applicationActivityCallbackDispatcher.removeResumeListener(activityListener)
    applicationActivityCallbackDispatcher.removeListener(activityCallback)
  }

  override fun handleAction(action: FeedAction) {
    if (action == FeedAction.OnPullToRefresh) {
      updateStateDirect(RefreshStateUpdate(9, this))
    } else if (action is FeedAction.OnScrolledTill) {
      val scrolledTill = action
      val postData = scrolledTill.visibleItem
      // The first scroll is reported once, when the visible post index changes
      if (!hasScrolled && postData != null && postData.feedItem is FeedPostItem) {
        synchronized(this) {
          if (!hasScrolled) {
            val index = postData.index
            val lastScrollIndex = this.lastScrollIndex
            // The first post seen only records its index as a baseline; the scroll report fires on
            // a later action whose visible post index differs from that baseline, so staying on
            // one post never counts as a scroll.
            if (lastScrollIndex == null) {
              this.lastScrollIndex = index
            } else if (lastScrollIndex != index) {
              reportAction("scroll", arrayOf(), null)
              // Set after reporting, so "scroll" is sent at most once per presenter;
              // lastScrollIndex is not read again once this is true.
              hasScrolled = true
            }
          }
        }
      }
      // Stays null when nothing is visible or the visible item is not a post, and the viewed-posts
      // tracker is still called with null in that case.
      var postMetadata: PostMetadata? = null
      if (postData != null) {
        val feedItem = postData.feedItem
        val postItem = if (feedItem is FeedPostItem) feedItem else null
        if (postItem != null) {
          postMetadata = postItem.toPostMetadataFromWrapper(feedMode, postData.index)
        }
      }
      viewedPostsTracker.onPostViewed(postMetadata)
      if (postMetadata != null) {
        updateStateDirect(AlertCallback(this, 2, postMetadata))
      }
      // Loader paging is told about every scroll action, whether or not a post is visible, and
      // receives the raw visible item rather than the derived metadata.
      feedLoadersHandler.onItemsScrolled(
        scrolledTill.firstItem,
        scrolledTill.lastItem,
        postData
      )
    } else if (action is FeedAction.PostLikeClick) {
      updateStateDirect(PostCreateStateUpdates(this, action, 1))
    } else if (action is FeedAction.PostDislikeClick) {
      updateStateDirect(FeedPostActionHandler(this, action, 1))
    } else if (action is FeedAction.PostFavouriteClick) {
      scope.launch(block = FavouriteClickCoroutine(this, action, null))
    } else if (action is FeedAction.PostNavigationButtonClick) {
      updateStateDirect(BusinessPostActions(this, 2, action))
    } else if (action is FeedAction.PostProfileClick) {
      updateStateDirect(WelcomeInvokeHandler(this, 3, action))
    } else if (action is FeedAction.ErrorRefreshClick) {
      updateStateDirect(MiscStateActions(3, this))
    } else if (action is FeedAction.PostMenuClick) {
      trackEvent(action.post.postId, "opened", arrayOf("menu"))
      updateStateDirect(PostCreateStateUpdates(this, action, 0))
    } else if (action is FeedAction.PostMenuOptionClick) {
      reportMenuOptionClick(this, action.optionId)
      val optionId = action.optionId
      if (optionId == R.id.card_menu_complaint) {
        updateStateDirect(FeedPostActionHandler(this, action, 0))
      } else if (optionId == R.id.card_menu_box_delete) {
        val postId = action.post.postId
        val onConfirm = ConfirmCallback(this, 2, postId)
        val navigator = postDialogNavigator
        val confirmation = DeletePostConfirmation(navigator, onConfirm, null)
        // The confirmation runs in the dialog navigator's own scope, so it is not tied to this
        // presenter's scope.
        navigator.scope.launch(block = confirmation)
      } else if (optionId != R.id.card_menu_unfollow && optionId != R.id.card_menu_box_subscribe) {
        if (optionId == R.id.card_menu_stretch) {
          updateStateDirect(StretchOptionHandler(action, 3, this))
        } else if (optionId == R.id.card_menu_box_add_to_favourite) {
          val postId1 = action.post.postId
          updateStateDirect(FavouriteStateUpdate(this, 2, postId1))
        } else if (optionId == R.id.card_menu_tramplin_bussines) {
          // Null business or post ids are dropped, so the message receives one or two arguments;
          // each becomes a localized text in the same order.
          val strings = listOfNotNull(action.post.businessId, action.post.postId)
          val messageList: MutableList<Text> = ArrayList(strings.size)
          for (string in strings) {
            messageList.add(Text.Localized(string, null))
          }
          // Passed as true, so the message opens through the authenticated URL action.
          showMessage(
            Text.Res(R.string.webcard_tramplin_info_message, messageList),
            true
          )
        } else if (optionId == R.id.card_menu_box_follow) {
          val postId1 = action.post.postId
          updateStateDirect(PostSubscribeCoroutine(this, 2, postId1))
        }
      } else {
        updateStateDirect(PostCreateDispatcher(action, this))
      }
    } else if (action is FeedAction.PostButtonClick) {
      updateStateDirect(
        FeedItemMenuHandler(
          this,
          3,
          action.post
        )
      )
    } else if (action is FeedAction.PostDoubleClick) {
      updateStateDirect(PostCreateDispatcher(this, action))
    } else if (action is FeedAction.LongPress) {
      trackEvent(action.itemId, "long_press", arrayOf("content"))
      sendEvent(FeedAction2.HidePostControls(action.itemId))
    } else if (action is FeedAction.LongPressCancel) {
      updateStateDirect(PostMenuOptionClickHandler(this, action, 2))
    } else if (action is FeedAction.PostSubscribeButtonClick) {
      updateStateDirect(FeedItemMenuHandler(action, 4, this))
    } else if (action == FeedAction.FilterScrolled) {
      updateState(FeedStateMapper(7))
    } else if (action == FeedAction.LoadingErrorMessageShown) {
      updateState(FeedReloadMapper(1))
    } else if (action is FeedAction.PostClick) {
      updateStateDirect(PostClickHandler(this, 3, action))
    } else if (action is FeedAction.NavigationCollectionButtonClick) {
      val postId1 = action.postId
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
      trackEvent(
        action.post.postId,
        if (action.isExpanded) "expanded" else "collapsed",
        arrayOf("description")
      )
      if (action.isExpanded) {
        val postMetadata = action.post
        trackEventWithComponents(
          this, "expanded", "post", "description"
        )
        tracker.trackTextUnroll(postMetadata)
      }
    } else if (action is FeedAction.PostStatusLabelClick) {
      trackEvent(action.postId, "clicked", arrayOf("status_label"))
      val postId1 = action.postId
      updateStateDirect(
        PostSubscribeCoroutine(
          this,
          2,
          postId1
        )
      )
    } else if (action == FeedAction.OpenMainFeedButtonClicked) {
      reportAction("clicked", arrayOf("main_feed_button"), null)
      show(Destination.HomeDestination)
    } else if (action == FeedAction.OpenSearchButtonClicked) {
      reportAction("clicked", arrayOf("search_button"), null)
      show(Destination.SearchDestination)
    } else {
      // Reached only by an action type none of the branches above handle; each new FeedAction
      // needs its own branch here.
      throw NoWhenBranchMatchedException()
    }
  }

  // Removes the post from the given collection on the repository's dispatcher and suspends until
  // that returns.
  suspend fun deleteFavouritePost(postMetadata: PostMetadata, collectionId: String) {
    val isSuccessDeleting = withContext(
      collectionPostHelper.dispatcher,
      RemovePostFromCollectionContinuation(
        collectionPostHelper,
        postMetadata,
        collectionId,
        null
      )
    )
    // Nothing is tracked or emitted when removal fails.
    if (isSuccessDeleting) {
      trackEvent(postMetadata.postId, "deleted", arrayOf("favourite"))
      // Only grid feeds emit the deleted id to the deletion observer; other feed types track the
      // event and return without emitting.
      if (feedTypeProvider.feedType !is FeedType.Grid) {
        return
      }
      // Emits a one-element list; emit suspends until collectors of that flow accept it.
      postsDeleteObserver.state.emit(listOf(postMetadata.postId))
    }
  }

  fun sendPostEvent(post: FeedPostData, eventName: String, categories: Array<String>, isFromPromo: Boolean) {
    trackUserAction(
      this,
      eventName,
      *categories,
      isFromPromo = isFromPromo,
      action = PostEventParams(this, 2, post)
    )
  }

  // Event sending is routed through a state update, so it can read the current state for this post
  // id; the promo flag is always false here.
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

  // The current filter name is attached to every clickout; isFromPromo picks the authenticated URL
  // action over the plain one.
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
     * Only post items go through the mapper; ads, errors, loading, footer and shimmer items are
     * copied as they are, so the result has the same size and order as state.items.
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
     * Returns null when the id is absent or maps to a domain item that is not FeedPostData.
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
