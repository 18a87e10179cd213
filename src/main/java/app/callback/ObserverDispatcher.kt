/*
 * Reacts to observed values for four kinds of target, picked by the integer action. Those
 * reactions are: finishing a finger-paint session, finishing video-preloader setup once its
 * preload manager arrives, passing a boolean to a switch function, and changing a form's layout
 * when a boolean visibility value changes. The value arrives untyped and is cast in each branch,
 * so the observed source must emit the type that its action expects. Action 1 removes the
 * preloader's observer after it runs, which makes that branch a one-time setup step.
 */
package app.callback

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.Observer
import app.animation.SwitchFunction
import config.BuildFlags as DebugConfig
import app.imageeditor.RecordingPath
import app.tasks.Preloader
import app.video.VideoPreloader
import com.yandex.attachments.common.model.FingerPaint
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.PaintingModel
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment
import com.yandex.attachments.imageviewer.editor.RemoveEntity
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.common.KeyboardAwareFragment
import com.yandex.passport.legacy.UiUtil

/**
 * Observer that handles a new value for one of several targets, chosen by [action].
 */
class ObserverDispatcher(@JvmField val action: Int, @JvmField val target: Any) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (action) {
            0 -> {
                val outcome = o as FingerPaintFragment.Outcome
                // Only a Result outcome adds a drawing, under an id made unique with
                // System.nanoTime. Every outcome still reaches the cleanup below, which hides the
                // finger-paint view and resets opacity.
                if (outcome is FingerPaintFragment.Outcome.Result) {
                    val paintings: MutableList<PaintingModel> = ArrayList()
                    for ((first, second) in outcome.paintings) {
                        val data = first
                        val paint = second
                        // For each path and Paint pair, the color and stroke width are kept, the
                        // presence of an xfermode is stored as a boolean, and the path is stored
                        // in its string form.
                        paintings.add(PaintingModel(paint.color,
                            paint.strokeWidth,
                            paint.xfermode != null,
                            data.toString()))
                    }
                    (target as EditorBrick).addEntity(
                        Item("fingerpaint_" + System.nanoTime(),
                            emptyMap(),
                            FingerPaint(paintings)),
                        null)
                }
                (target as EditorBrick).fingerPaintController.view()
                    .setVisibility(View.GONE)
                // Brick opacity is reset to 1, and each entity's alpha to 255, the top of its 0 to
                // 255 range.
                target.setAlpha(1f)
                val views = target.views() as EditorBrick.ViewHolder
                for (item in views.canvas.entities) {
                    // Removal entities keep their own alpha.
                    if (item is RemoveEntity) {
                        continue
                    }
                    item.alpha = 255
                }
            }
            1 -> {
                val downloadManager = o as Preloader
                if (DebugConfig.loggingEnabled) {
                    (target as VideoPreloader).logger.log("VideoPreloadManager", "onPreloadManagerReady", null)
                }
                (target as VideoPreloader).preloadManager = downloadManager
                // The preloader registers itself as listener on the new manager and on the player
                // pool before it marks itself ready.
                target.preloadManager.attachListener(target)
                target.playerPool.listener = target
                target.isReady = true
                // Removing this observer keeps the setup from running again on a later emission.
                target.preloadManagerLiveData.removeObserver(target.preloadManagerObserver)
                // A release requested before the manager arrived is carried out now, instead of
                // starting preloads. Otherwise preloads start only when both the pending and the
                // active item lists are non-empty.
                if (target.releasePending) {
                    target.release()
                } else if (!target.pendingItems.isEmpty() && !target.activeItems.isEmpty()) {
                    target.updatePreloads(false)
                }
            }
            2 -> {
                (target as SwitchFunction).invoke(o as Boolean)
            }
            else -> {
                val hidden = o as Boolean
                val fragment: KeyboardAwareFragment = target as KeyboardAwareFragment
                // The button is hidden only when it is visible now and the value is true; every
                // other case shows it, so a true value while the button is already gone shows it
                // again.
                if (UiUtil.isVisible(fragment.nextButton) && hidden) {
                    fragment.nextButton.setVisibility(View.GONE)
                    // Bottom padding switches between two dimensions to match whether the button
                    // takes space; getDimension returns pixels as a float, and toInt cuts off the
                    // fraction.
                    fragment.scrollContent.setPadding(fragment.scrollContent.paddingLeft,
                        fragment.scrollContent.paddingTop,
                        fragment.scrollContent.paddingRight,
                        fragment.scrollContent.resources.getDimension(R.dimen.passport_domik_bottom_scrollable_padding_without_button).toInt())
                } else {
                    fragment.nextButton.setVisibility(View.VISIBLE)
                    fragment.scrollContent.setPadding(fragment.scrollContent.paddingLeft,
                        fragment.scrollContent.paddingTop,
                        fragment.scrollContent.paddingRight,
                        fragment.scrollContent.resources.getDimension(R.dimen.passport_domik_bottom_scrollable_padding_full).toInt())
                }
            }
        }
    }
}
