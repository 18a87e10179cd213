/*
 * Turns collection actions into navigation: sharing a link, opening the editor, and showing
 * delete-confirmation and moderation-status alerts. Calls that need the user's choice launch in
 * the injected scope and await navigateForResult, then branch on the returned action id, so they
 * return to their caller at once. Each alert tags the shared eventData with its own event name
 * from the private constants at the end of the file.
 */
package app.collections

import app.links.LinkNavigator
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.status.CollectionStatus
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import com.yandex.rhythm.dialog.core.model.AlertTextLink
import com.yandex.rhythm.metrica.api.EventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectionDialogNavigator(
    val navigator: NavigationController,
    private val linkNavigator: LinkNavigator,
    val scope: CoroutineScope,
    val eventData: EventData,
) {
    /**
     * A null or blank sharing URL does nothing; otherwise a ShareAction is handed to the navigator
     * as a callback rather than opened as a screen.
     */
    fun openCollectionLink(collection: Collection) {
        collection.sharingUrl
            .takeIf { !it.isNullOrBlank() }
            ?.let { NavigationAction.ShareAction(it) }
            ?.let(navigator::addCallback)
    }

    /**
     * Opens the collection editor in Editing mode with the same eventData; the expression body
     * returns whatever navigateTo returns.
     */
    fun openEditCollection(collection: Collection) =
        CreatingCollectionFragmentConfig(
            mode = CreatingCollectionFragmentConfig.Mode.Editing(collection),
            eventData = eventData,
        ).run(navigator::navigateTo)

    /**
     * Runs in scope because navigateForResult suspends until the alert closes; only the delete
     * action calls onConfirm.
     */
    fun showDeleteCollectionConfirmationDialog(onConfirm: suspend () -> Unit) {
        scope.launch {
            val action = navigator.navigateForResult(
                AlertFragmentConfig(
                    eventData = eventData.withAttribute(COLLECTION_DELETE_EVENT_NAME),
                    title = Text.Res(R.string.collection_delete_confirmation, null),
                    actions = listOf(
                        AlertButtonAction(
                            title = Text.Res(R.string.delete, null),
                            actionId = DELETE_COLLECTION_ACTION_ID,
                        ),
                    ),
                ),
            )
            // The safe call covers a null result, which then matches no id and skips onConfirm.
            if (action?.actionId == DELETE_COLLECTION_ACTION_ID) onConfirm()
        }
    }

    fun showStatusDialog(collection: Collection) {
        // A null status returns before any dialog, and PUBLISHED shows nothing, so only PENDING
        // and REJECTED collections get an alert.
        when (collection.status ?: return) {
            CollectionStatus.PUBLISHED -> Unit
            // PENDING is informational: navigateTo is called directly, with no coroutine and no
            // result to read.
            CollectionStatus.PENDING -> navigator.navigateTo(
                AlertFragmentConfig(
                    eventData = eventData.withAttribute(COLLECTION_ON_MODERATION_EVENT_NAME),
                    title = Text.Res(R.string.collection_moderation, null),
                    message = Text.Res(R.string.collection_moderation_text, null),
                    bottomButtonText = Text.Res(R.string.i_understand, null),
                ),
            )
            // REJECTED needs the chosen button, so it launches in scope and suspends until the
            // alert closes.
            CollectionStatus.REJECTED -> scope.launch {
                // The same text is both a format argument of the message and the clickable link.
                val linkText = Text.Res(R.string.collection_rejected_subtext, null)
                val action = navigator.navigateForResult(
                    AlertFragmentConfig(
                        eventData = eventData.withAttribute(COLLECTION_DECLINED_EVENT_NAME),
                        title = Text.Res(R.string.collection_rejected, null),
                        message = Text.Res(R.string.collection_rejected_text, listOf(linkText)),
                        messageLinks = listOf(
                            AlertTextLink(
                                text = linkText,
                                url = Text.Res(R.string.collection_rejected_link, null),
                            ),
                        ),
                        bottomButtonText = Text.Res(R.string.got_it, null),
                        actions = listOf(
                            AlertButtonAction(
                                title = Text.Res(R.string.support_button_text, null),
                                actionId = CONTACT_SUPPORT_ACTION_ID,
                            ),
                            AlertButtonAction(
                                title = Text.Res(R.string.edit_collection, null),
                                actionId = UPDATE_COLLECTION_ACTION_ID,
                            ),
                        ),
                    ),
                )
                // Contact support opens support tagged with the declined event name; edit reopens
                // this same collection in the editor. A null result or any other id does nothing.
                when (action?.actionId) {
                    CONTACT_SUPPORT_ACTION_ID -> linkNavigator.openSupport(COLLECTION_DECLINED_EVENT_NAME)
                    UPDATE_COLLECTION_ACTION_ID -> openEditCollection(collection)
                }
            }
        }
    }
}

/**
 * Event names are attached to eventData for each alert; the declined name is also passed to
 * openSupport.
 */
private const val COLLECTION_ON_MODERATION_EVENT_NAME = "collection_on_moderation"

private const val COLLECTION_DECLINED_EVENT_NAME = "collection_declined"

private const val COLLECTION_DELETE_EVENT_NAME = "collection_delete"

/**
 * Action ids only need to match between the AlertButtonAction that is built and the when branch
 * that reads it back.
 */
private const val CONTACT_SUPPORT_ACTION_ID = "contact_support"

private const val UPDATE_COLLECTION_ACTION_ID = "update_collection"

private const val DELETE_COLLECTION_ACTION_ID = "delete_collection"
