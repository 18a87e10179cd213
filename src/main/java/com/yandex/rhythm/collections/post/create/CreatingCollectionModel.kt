/*
 * MVI model for the collection screen: it routes user actions to analytics reporting, navigation
 * and the apply flow, and delegates ScreenReporter and NavigationController calls to injected
 * instances. Applying hands the model itself to ApplyCollectionAction through updateStateDirect.
 * invokeRequest runs a suspend request in the model scope and keeps the loading flag in state,
 * showing an input error when the server rejects a duplicate name.
 */
package com.yandex.rhythm.collections.post.create

import com.yandex.rhythm.R
import collections.data.CollectionsUpdateHelper
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.network.api.error.DetailedBadRequestException
import collection.create.ApplyCollectionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.collections.post.CollectionPostsRepository
import screen.ScreenReporter

internal class CreatingCollectionModel(
  defaultViewState: CreatingCollectionState,
  scope: CoroutineScope,
  internal val config: CreatingCollectionFragmentConfig,
  internal val collectionPostHelper: CollectionPostsRepository,
  internal val collectionsUpdateHelper: CollectionsUpdateHelper,
  private val screenReporter: ScreenReporter,
  private val navigator: NavigationController
) : BaseMviModel<
      CreatingCollectionState,
      CreatingCollectionAction,
      CreatingCollectionEvent
      >(
  defaultViewState = defaultViewState,
  scope = scope
),
  ScreenReporter by screenReporter,
  NavigationController by navigator {

  override fun handleAction(action: CreatingCollectionAction) {
    when (action) {
      CreatingCollectionAction.BackButtonClick -> {
        backPressedAction()
      }

      is CreatingCollectionAction.PublicCollectionSwitchChange -> {
        publicCollectionSwitchChangeAction(action.isPublic)
      }

      is CreatingCollectionAction.ApplyButtonClick -> {
        initiateCollectionsCreatingAction(action.name, action.isPublic)
      }
    }
  }

  private fun backPressedAction() {
    reportEvent("clicked", arrayOf("close"))
    clearBackStack()
  }

  private fun initiateCollectionsCreatingAction(name: String, isPublic: Boolean) {
    // The model itself is passed, so the action can use its internal config and helper fields.
    updateStateDirect(ApplyCollectionAction(this, name, isPublic))
  }

  private fun publicCollectionSwitchChangeAction(isPublic: Boolean) {
    reportEvent("changed", arrayOf("public_collection_switch")) {
      // The parameter key is the new switch value as "true" or "false", for example put("true",
      // "on").
      put(isPublic.toString(), "on")
    }
  }

  // Launched in the model scope, so the request is cancelled together with it; isLoading is set
  // before the block runs.
  fun invokeRequest(block: suspend () -> Result<*>) {
    scope.launch {
      updateState { copy(isLoading = true) }
      // On success the loading state is kept; only a failure resets it
      block().onFailure { error ->
        if (error is DetailedBadRequestException &&
          error.errors.any { it.message.contains("already exists") }
        ) {
          // Reached only for a bad-request error whose detail messages contain "already exists";
          // other failures skip the event and just clear the loading flag.
          sendEvent(CreatingCollectionEvent.ShowInputError(Text.Res(R.string.bot_share_error_invalid_title_api)))
        }
        updateState { copy(isLoading = false) }
      }
    }
  }
}
