package com.yandex.rhythm.collections.post.product.create

import analytics.EventBuilder
import app.collections.post.CollectionPostsRepository
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig
import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screen.ScreenReporter

/**
 * Model of the sheet that turns a product page link into a post of a collection: the link is
 * parsed by the server, then the adding sheet shows the parsed post for saving.
 */
internal class CreatingProductPostModel(
    scope: CoroutineScope,
    private val config: CreatingProductPostFragmentConfig,
    private val collectionPostHelper: CollectionPostsRepository,
    private val screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<CreatingProductPostViewState, ViewAction, ScreenEvent>(CreatingProductPostViewState(), scope),
    NavigationController by navigator {

    init {
        screenReporter.reportEvent("opened")
    }

    override fun handleAction(action: ViewAction) {
        when (action) {
            ViewAction.CloseButtonClick -> {
                screenReporter.reportEvent("clicked", arrayOf("close"))
                dismiss()
            }
            is ViewAction.AddButtonClick -> scope.launch { addButtonClick(action.url) }
        }
    }

    /** Reports [event] with [components]; the block adds the action's parameters. */
    fun report(event: String, components: Array<String>, block: EventBuilder.() -> Any?) {
        screenReporter.reportEvent(event, components) { block() }
    }

    /**
     * Parses the link; on success the parsed post goes to the adding sheet in place of this one,
     * on failure the field shows the error and stays editable.
     */
    suspend fun addButtonClick(url: String) {
        updateState { copy(errorText = null, isBlockingProgressVisible = true) }
        val parsed = try {
            collectionPostHelper.parseProductUrl(url.trim())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            updateState {
                copy(errorText = Text.Res(R.string.something_went_wrong_message, null), isBlockingProgressVisible = false)
            }
            return
        }
        updateState { copy(isBlockingProgressVisible = false) }
        navigate(
            AddingProductPostFragmentConfig(
                postId = parsed.id,
                description = parsed.description,
                collectionId = config.collectionId,
                mediaItems = parsed.items,
            ),
            replace = true,
        )
    }
}
