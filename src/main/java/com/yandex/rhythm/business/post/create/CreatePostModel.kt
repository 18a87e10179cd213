/*
 * Runs the create-or-edit post screen as an MVI model. UI actions arrive in handleAction, which
 * updates CreatePostState, posts navigation callbacks, sends screen events or launches coroutines
 * for dialogs. Media items and products are also kept in volatile fields next to the view state,
 * and saving reads them from there. An EditPost config seeds those fields in init and sends saves
 * to updatePost; any other config creates a new post. Saving checks the title, description and
 * media, marks the state as saving, calls the helper, then reports the result and navigates.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.business.post.create.deletePost as deleteEditedPost
import app.account.AccountManagerImpl
import androidx.annotation.StringRes
import auth.currentAccountId
import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.toFeedSource
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import app.files.FileTypes
import businessprofile.PageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.navigation2.toBundle
import app.post3.CreatePostHelper
import app.post3.observeFileChooserCoroutine
import app.post3.showCloseConfirmationCoroutine
import app.feed.DeletePostConfirmation
import app.feed.PostDialogDependencies
import app.feed.PostsDeleteHelper
import screen.ScreenReporter
import app.core.ActivityResultBus
import app.screen.destination.Destination

/**
 * Implements ScreenReporter and NavigationController by delegating to screenReporter and
 * navigator, so their members can be called on the model directly.
 */
internal class CreatePostModel(
    defaultViewState: CreatePostState,
    scope: CoroutineScope,
    internal val config: CreatePostFragmentConfig,
    val resultObserver: ActivityResultBus,
    private val createPostHelper: CreatePostHelper,
    private val accountManager: AccountManagerImpl,
    private val screenReporter: ScreenReporter,
    internal val eventData: EventData,
    val postsDeleteHelper: PostsDeleteHelper,
    private val postDialogNavigator: PostDialogDependencies,
    internal val navigator: NavigationController,
) : BaseMviModel<CreatePostState, CreatePostAction, CreatePostScreenEvent>(
    defaultViewState, scope
),
    ScreenReporter by screenReporter,
    NavigationController by navigator {
    /**
     * Null for any config other than EditPost; a non-null value selects the edit path in init,
     * deletePost and savePost.
     */
    internal val editPost: CreatePostFragmentConfig.EditPost? =
        config as? CreatePostFragmentConfig.EditPost

    @Volatile
    var mediaItems: List<MediaItem> = emptyList()

    @Volatile
    var aspectRatio: Float? = null

    /**
     * Keyed by product id, so adding a product with an existing id replaces it and deleting is a
     * key removal; the order of the values feeds both the view state and the saved product ids.
     */
    @Volatile
    internal var productsById: Map<String, PostProduct> = emptyMap()

    init {
        reportEvent("opened")
        // For a new post the transform returns the current empty list unchanged; for an edit it
        // takes the post's media, or keeps the current list if those are null.
        updateMediaItems { editPost?.mediaItems ?: it }
        if (editPost != null) {
            // Products are seeded only when the edited post has a non-null list; if ids repeat,
            // associateBy keeps the last product with that id.
            editPost.products?.let { products ->
                updateProducts { products.associateBy(PostProduct::id) }
            }
        }
        with(resultObserver) {
            // Collects results through observeFileChooserCoroutine on the model's scope for as
            // long as that scope lives.
            scope.launch { observeFileChooserCoroutine() }
        }
    }

    override fun handleAction(action: CreatePostAction) {
        when (action) {
            is CreatePostAction.DeleteProductItem -> {
                updateProducts { it - action.productId }
            }

            is CreatePostAction.DeleteMediaItem -> {
                // Compares by identity, so only that exact instance is removed even if another
                // item is equal to it.
                updateMediaItems { items -> items.filter { it !== action.mediaItem } }
            }

            is CreatePostAction.MediaItemChangePosition -> {
                updateMediaItems { items ->
                    items.toMutableList().apply {
                        remove(action.mediaItem)
                        // The target is clamped against the list after removal: with three items,
                        // moving the first one to position 5 leaves size 2, coerces 5 to 2, and
                        // appends the item at the end.
                        add(action.targetPosition.coerceIn(0, size), action.mediaItem)
                    }
                }
            }

            is CreatePostAction.ProductItemClick -> {
                // An unknown product id or a product without siteUrl ends the handling silently,
                // with no navigation.
                val productUrl = productsById[action.productId]?.siteUrl ?: return
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(
                            url = Text.Localized(productUrl, null),
                            screenName = "creating_post",
                            additional = mapOf("product_id" to action.productId),
                        )
                    )
                )
            }

            CreatePostAction.AddMediaItem -> {
                reportEvent("choosing", arrayOf("file"))
                // Without a fixed aspect ratio the chooser allows the range from 9:16 to 1:1.
                addCallback(
                    NavigationAction.OpenFileChooserAction(
                        requestCode = 102,
                        minAspectRatio = aspectRatio ?: 0.5625f,
                        maxAspectRatio = aspectRatio ?: 1.0f,
                        fileTypes = FileTypes.ALL
                    )
                )
            }

            CreatePostAction.CloseClick -> {
                // The screen closes once the user confirms it (showCloseConfirmationCoroutine).
                postDialogNavigator.scope.launch { showCloseConfirmationCoroutine() }
            }

            is CreatePostAction.TitleChange -> {
                updateState { copy(title = action.title, titleError = null) }
            }

            is CreatePostAction.DescriptionChange -> {
                updateState { copy(description = action.description, descriptionError = null) }
            }

            CreatePostAction.DescriptionClick -> {
                reportEvent("clicked", arrayOf("description"))
                withState { updateState { copy(isDescriptionEditing = true) } }
            }

            CreatePostAction.LinkClick -> {
                reportEvent("clicked", arrayOf("link"))
                scope.launch { editLink() }
            }

            CreatePostAction.AddProductButtonClick -> {
                reportEvent("clicked", arrayOf("add_product_button"))
                scope.launch { addProduct() }
            }

            CreatePostAction.DraftButtonClick -> {
                // withState hands savePost the current state snapshot; the boolean marks the save
                // as a draft.
                withState { savePost(it, true) }
            }

            CreatePostAction.PublishButtonClick -> {
                withState { savePost(it, false) }
            }

            CreatePostAction.DeletePostButtonClick -> {
                // DeletePostConfirmation receives deletePost as the action it is given to run.
                postDialogNavigator.scope.launch { DeletePostConfirmation(postDialogNavigator, ::deletePost)() }
            }
        }
    }

    /** Shows the screen's alerts (the close confirmation) through the dialogs' navigator. */
    internal val alertPresenter get() = postDialogNavigator

    /**
     * Dismisses from the main thread, so the alert that asked has left the back stack first (its
     * own dismissal is queued there) and the editor itself is closed.
     */
    internal suspend fun close() = withContext(Dispatchers.Main) { dismiss() }

    // Keeps the media cache used for saving in sync with the view state.
    fun updateMediaItems(transform: (List<MediaItem>) -> List<MediaItem>) {
        updateState {
            mediaItems = transform(mediaItems)
            copy(medias = mediaItems)
        }
    }

    // Keeps the product cache used for saving in sync with the view state.
    private fun updateProducts(transform: (Map<String, PostProduct>) -> Map<String, PostProduct>) {
        updateState {
            productsById = transform(productsById)
            copy(products = productsById.values.toList())
        }
    }

    /**
     * Does nothing for a new post; deleteEditedPost is the package-level deletePost imported under
     * another name, which keeps it apart from this private member.
     */
    private fun deletePost() {
        editPost?.let { scope.launch { deleteEditedPost(it) } }
    }

    /**
     * Lets the dialog attach an optional product; a null result leaves linkUrl unchanged, while
     * any product returned is already added by openCreatingProductDialog.
     */
    private suspend fun addProduct() {
        openCreatingProductDialog(
            addOptional = true,
            titleRes = R.string.creating_post_productTitle,
            subTitleRes = null,
            initialUrl = state.getFlow().value.linkUrl,
        )?.let { url ->
            updateState { copy(linkUrl = url) }
        }
    }

    /**
     * Same dialog as addProduct but with no optional product and with a subtitle; only a non-null
     * URL overwrites linkUrl.
     */
    private suspend fun editLink() {
        openCreatingProductDialog(
            addOptional = false,
            titleRes = R.string.creating_post_linkTitle,
            subTitleRes = R.string.creating_post_linkSubtitle,
            initialUrl = state.getFlow().value.linkUrl,
        )?.let { url ->
            updateState { copy(linkUrl = url) }
        }
    }

    /**
     * Returns null when navigateForResult yields nothing. Otherwise it first adds or replaces the
     * result's product by id, then returns the result's URL, which may itself be null.
     */
    suspend fun openCreatingProductDialog(
        addOptional: Boolean,
        @StringRes titleRes: Int,
        @StringRes subTitleRes: Int?,
        initialUrl: String?,
    ): String? {
        val result = navigateForResult(
            CreatingProductFragmentConfig(
                eventData = eventData.withCategory("link"),
                label = Text.Res(titleRes, null),
                title = subTitleRes?.let { Text.Res(it, null) },
                text = initialUrl,
                optionalProduct = addOptional,
            )
        ) ?: return null
        result.product?.let { product ->
            updateProducts { it + (product.id to product) }
        }
        return result.url
    }

    internal fun savePost(
        state: CreatePostState,
        isDraft: Boolean,
    ) {
        // Both errors are computed before returning, so a blank title and a blank description are
        // flagged together.
        val titleError =
            if (state.title.isBlank()) Text.Res(R.string.creating_post_empty_title, null) else null
        val descriptionError =
            if (state.description.isBlank()) Text.Res(R.string.creating_post_empty_description, null) else null

        // Any empty media list blocks saving without a message. For example, title "A",
        // description "B" and no media store two null errors and return.
        if (mediaItems.isEmpty() || titleError != null || descriptionError != null) {
            updateState {
                copy(
                    titleError = titleError,
                    descriptionError = descriptionError
                )
            }
            return
        }
        val authorId = currentAccountId(accountManager)
        // Reads the latest state from the flow rather than the parameter; no current account, or a
        // blank title there, shows the general error and stops before the saving state is set.
        this.state.getFlow().value.run {
            if (authorId == null || title.isBlank()) {
                showErrorMessage(R.string.creating_post_error_general)
                return
            }

            // Marks the state as saving before the coroutine starts; finishSaving clears that mark
            // after the helper returns, whether or not the save succeeded.
            updateState { saving(isDraft) }

            scope.launch {
                // Product ids are taken when the coroutine runs, in the order of the map's values.
                val productIds = productsById.values.map(PostProduct::id)
                val isSaved = if (editPost == null) {
                    createPostHelper.createPost(
                        body = description,
                        mediaItems = mediaItems,
                        draft = isDraft,
                        header = title,
                        authorId = authorId,
                        products = productIds,
                    )
                } else {
                    // The edited post's feed mode is converted to a feed source, which updatePost
                    // needs alongside the post id.
                    val feedMode = editPost.feedMode.toFeedSource()
                    createPostHelper.updatePost(
                        body = description,
                        mediaItems = mediaItems,
                        draft = isDraft,
                        header = title,
                        products = productIds,
                        postId = editPost.postId,
                        feedConfig = feedMode
                    )
                }
                updateState { finishSaving() }
                if (!isSaved) {
                    reportEvent("error", arrayOf(if (isDraft) "draft" else "publish"))
                    showErrorMessage(R.string.creating_post_error_general)
                } else {
                    // A saved draft shows its message and clears the back stack. A published post
                    // shows its message and opens the business profile on its all-posts page,
                    // passing whether the config is NewPost as the last argument.
                    if (isDraft) {
                        sendEvent(CreatePostScreenEvent.ShowResultMessage(Text.Res(R.string.creating_post_draft_saved, null)))
                        clearBackStack()
                    } else {
                        sendEvent(CreatePostScreenEvent.ShowResultMessage(Text.Res(R.string.creating_post_published, null)))
                        show(
                            Destination.BusinessProfileDestination,
                            BusinessProfileFragmentConfig(
                                initialPageType = PageType.ALL_POSTS
                            ).toBundle(),
                            config == CreatePostFragmentConfig.NewPost
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps the string resource in Text.Res and sends it as an error screen event for the view to
     * display.
     */
    fun showErrorMessage(@StringRes textRes: Int) {
        sendEvent(CreatePostScreenEvent.ShowErrorMessage(Text.Res(textRes, null)))
    }
}
