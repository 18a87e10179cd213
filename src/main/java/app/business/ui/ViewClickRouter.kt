/*
 * Routes view clicks to the business page, photo editor, product sheet, posts, account screens,
 * empty feed and player controls, with kind choosing the branch and target cast to match. Most
 * branches forward one event or call. Kind 4 starts a new BlockThread, kind 6 opens a bottom sheet
 * activity, and the last branch edits the player's text track selection through reflection. Kinds
 * 9 and above reach that last branch.
 */
package app.business.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import feed.ui.FeedEmptyItem
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.internal.push.NotificationsBuilderActivity
import com.yandex.passport.internal.ui.base.BottomSheetActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.lite.LiteMessageSentFragment as LiteDomikFragment
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestFragment
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import feed3.FeedAction as PostAction
import app.post.PostActionCallbacks as PostBinder
import post.products.PostProductsAction as ProductSheetEvent
import feed.products.ui.PostProductsView as ProductSheetController
import tasks.IndexedTask
import threads.BlockThread

// Click listener; [kind] selects the action run against [target].
class ViewClickRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val controller = target as BusinessScreenView
                controller.dispatch(SelfPageUiEvent.SiteLinkClick)
            }

            1 -> {
                val brick = target as EditorBrick
                // The back button goes through the editor's own back handling (save, then report
                // back or ask to discard).
                brick.handleBack()
            }

            2 -> {
                val f = target as ProductSheetController
                // first() throws NoSuchElementException when the product list is empty, so this
                // button needs at least one product. Only the first product's id is sent.
                val product = f.config.products.first().id
                f.dispatchAction(ProductSheetEvent.ProductButtonClick(product))
            }

            3 -> {
                val f = target as PostBinder
                val actions = f.owner.mviViewActions
                // The share click carries the post's metadata, as kind 5 of SheetClickRouter does
                // for the menu.
                actions.sendViewAction(PostAction.PostShareClick(f.metadata))
            }

            4 -> {
                val activity = target as NotificationsBuilderActivity
                // Each click starts a separate BlockThread, so repeated clicks start several.
                BlockThread(IndexedTask(2, activity)).start()
            }

            5 -> {
                (target as DomikActivity).onSupportNavigateUp()
            }

            6 -> {
                val f = target as LiteDomikFragment
                val context = f.requireContext()
                val dialogType = BottomSheetActivity.DialogType.OPEN_WITH
                val theme = f.currentTrack.properties.theme
                val bundle = Bundle()
                val intent = Intent(context, BottomSheetActivity::class.java).apply {
                    // The dialog type and theme are set around an empty bundle, so the bundle adds
                    // nothing and cannot replace the theme put after it.
                    putExtra("extra_dialog_type", dialogType)
                    putExtras(bundle)
                    putExtra("extra_theme", theme)
                }
                // Throws IllegalStateException when the fragment is not attached to an activity.
                f.startActivity(intent, null)
            }

            7 -> {
                val f = target as AccountSuggestFragment
                f.onNotMyAccountClick()
            }

            8 -> {
                // The empty feed's retry button asks the feed to load again.
                (target as FeedEmptyItem).feedReloader.reload()
            }

            else -> {
                // The target is the player controls' text track adapter; the control view keeps
                // the player and the settings popup private, so they are read reflectively.
                val f = target!!
                // this$0 is the outer instance of the inner adapter class. The lookup throws
                // NoSuchFieldException if the target is not such an inner class.
                val scope = f.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }
                    .get(f) as StyledPlayerControlView
                // Reads a private field of StyledPlayerControlView by name; a missing field throws
                // NoSuchFieldException.
                fun field(name: String) = StyledPlayerControlView::class.java.getDeclaredField(name)
                    .apply { isAccessible = true }.get(scope)
                // With no player, or without the track selection command, nothing changes and the
                // settings popup stays open.
                val player = field("player") as Player?

                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val settings = player.trackSelectionParameters
                    // Clearing the text overrides and ignoring every selection flag except forced
                    // leaves only forced text tracks selectable. The popup is dismissed after the
                    // new parameters are set.
                    player.trackSelectionParameters = settings.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                        .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                        .build()
                    (field("settingsWindow") as PopupWindow).dismiss()
                }
            }
        }
    }
}
