package app.business.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import collections.ListExtensions
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.internal.push.NotificationsBuilderActivity
import com.yandex.passport.internal.ui.base.BottomSheetActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.lite.LiteDomikFragment
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestionsFragment
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.selfpage.mvi.SelfPageIntent
import com.yandex.rhythm.selfpage.mvi.SelfPageScreen
import coroutines.CoroutineLaunchers
import postactions.PostAction
import posts.PostBinder
import productevents.ProductSheetEvent
import productsheet.ProductSheetController
import retry.RetryLoad
import retry.RetryViewHolder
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
                val controller = target as SelfPageScreen
                controller.dispatch(SelfPageIntent.ActionClicked)
            }

            1 -> {
                val brick = target as EditorBrick
                if (brick.isEditing()) {
                    brick.stopEditing()
                } else {
                    brick.close(false)
                }
            }

            2 -> {
                val f = target as ProductSheetController
                val product = (ListExtensions.firstItem(f.state.products) as PostProduct).id
                f.dispatch(ProductSheetEvent.OpenProduct(product))
            }

            3 -> {
                val f = target as PostBinder
                val actions = f.host.actions
                actions.emit(PostAction.OpenPost(f.metadata))
            }

            4 -> {
                val activity = target as NotificationsBuilderActivity
                BlockThread(IndexedTask(2, activity)).start()
            }

            5 -> {
                (target as DomikActivity).onSupportNavigateUp()
            }

            6 -> {
                val f = target as LiteDomikFragment
                val context = f.requireContext()
                val dialogType = BottomSheetActivity.DialogType.OPEN_WITH
                val theme = (f.currentTrack as LiteTrack).properties.theme
                val bundle = Bundle()
                val intent = Intent(context, BottomSheetActivity::class.java).apply {
                    putExtra("extra_dialog_type", dialogType)
                    putExtras(bundle)
                    putExtra("extra_theme", theme)
                }
                val fragmentHost = f.v ?: throw IllegalStateException("Fragment $f not attached to Activity")
                fragmentHost.d.startActivity(intent, null)
            }

            7 -> {
                val f = target as AccountSuggestionsFragment
                f.onNextClicked()
            }

            8 -> {
                val controller = (target as RetryViewHolder).controller
                val job = RetryLoad(controller, null)
                CoroutineLaunchers.launchWithDefaults(controller.scope, null, null, job, 3)
            }

            else -> {
                val f = target as com.google.android.exoplayer2.ui.e_2.i_2
                val scope = f.`this$0$`
                val player = scope.i0

                if (player != null && player.supportsCommand(29)) {
                    val settings = scope.i0.trackSelection()
                    scope.i0.applyTrackSelection(settings.toBuilder().clearOverrides(3).withTextDefaults().build())
                    scope.l.dismiss()
                }
            }
        }
    }
}
