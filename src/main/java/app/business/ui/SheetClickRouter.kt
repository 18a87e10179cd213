/*
 * Handles clicks on sheets, editors, viewers and posts by casting target to the type that kind
 * requires and calling into it. Most kinds forward a single event or call. Kind 1 also toggles a
 * bottom sheet and reports analytics, and kind 2 closes the gallery session. Kinds outside 0 to 6
 * fall to the media viewer page holder.
 */
package app.business.ui

import kotlin.jvm.functions.Function0 as ClickAction
import android.content.Intent
import android.view.View
import bricks.BrickBinder
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.common.ui.ViewerBrick
import com.yandex.passport.internal.ui.social.gimap.GimapServerPrefsFragment
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostView
import com.facebook.SelectionHolder
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import files.ExportFiles as FileNames
import feed3.FeedAction as PostAction
import app.post.PostActionCallbacks as PostBinder
import viewer.MediaViewer

// Click listener; [kind] selects the action run against [target].
class SheetClickRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 7 and any higher value reach the page holder, which receives the clicked view.
        when (kind) {
            0 -> {
                val c = SelfPageUiEvent.SubscribeSwitchClick
                (target as BusinessScreenView).dispatch(c)
            }

            // Toggles the stickers panel and reports opening it.
            1 -> {
                val f = target as EditorBrick
                val bottomSheetBehavior = f.bottomSheet.bottomSheet
                // State 3 is treated as open. A click in that state sets 4 and reports nothing;
                // any other state sets 3 and may report.
                if (bottomSheetBehavior.state == 3) {
                    bottomSheetBehavior.state = 4
                } else {
                    bottomSheetBehavior.state = 3
                    val info = f.currentFile
                    if (info != null) {
                        val extension = FileNames.getExtension(info.displayName)
                        // The index is -1 when the current file is not in the selection. The event
                        // is sent only when both the file and the reporter exist.
                        val indexOf = SelectionHolder.getInstance().selectedList.indexOf(f.currentFile)
                        val reporter = f.metrica.reporter
                        if (reporter != null) {
                            reporter.reportEvent(
                                "stickers panel",
                                mapOf(
                                    Pair("extension", extension),
                                    Pair("selected index", indexOf.toString()),
                                ),
                            )
                        }
                    }
                }
            }

            2 -> {
                val viewerBrick = target as ViewerBrick
                val intent = Intent()
                val host = viewerBrick.router
                val session = host.gallery.get()
                // The gallery's bricks are detached before any delivery is attempted.
                BrickBinder.detach(session.rootBrick())
                val delivery = session.resultCallback
                if (delivery != null) {
                    // An empty Intent with code 0 is delivered; with no callback set, the click
                    // only detaches the bricks.
                    delivery.onResult(intent, 0)
                }
            }

            // Runs whatever no-argument action was supplied, discarding its result.
            3 -> (target as ClickAction<*>).invoke()

            4 -> {
                val f = target as CreatePostView
                f.dispatchAction(CreatePostAction.PublishButtonClick)
            }

            5 -> {
                val f = target as PostBinder
                // The post's metadata travels with the menu click event.
                f.owner.mviViewActions.sendViewAction(PostAction.PostMenuClick(f.metadata))
            }

            6 -> (target as GimapServerPrefsFragment).toggleView.toggle()

            else -> (target as MediaViewer.PageHolder).handleClick(v)
        }
    }
}
