/*
 * Handles clicks for nine targets, picked by the integer action, and any other value closes an
 * ErrorBinding. Unlike the other listeners in this package, the target is declared nullable. The
 * mute toggle in action 0 is the longest path: it flips a sound flag in a shared per-file
 * edit-state store, then makes the button, the player volume, a toast and analytics match the new
 * flag. Action 4 reaches private members of a Material text-field delegate by reflection, so it
 * relies on those field and method names staying as they are.
 */
package app.callback

import android.view.Gravity
import android.view.View
import android.widget.Toast
import edits.EditState as EditorState
import edits.EditsStore as StateCache
import app.post.FeedErrorCallbacks
import android.widget.EditText
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.common.ui.EntityState
import com.yandex.attachments.imageviewer.VideoPlayerBrick
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import collection.header.CollectionHeaderView
import feed.ui.FeedErrorItem
import feed3.FeedAction
import kotlinx.coroutines.launch
import pkg.feed.author.PostBusinessDelegate
import ui.errorbinding.ErrorBinding

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class MultiClickListener(@JvmField val action: Int, @JvmField val target: Any?) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val brick = target as EditorBrick
                // Edit state is kept per file in a shared singleton store, and a file that was
                // never edited has no entry.
                val state: EditorState? = StateCache.getInstance()
                    .get(brick.currentFile)
                // currentlyTrimmed becomes the new keepSound value, so the flag toggles. With no
                // stored state it is false, so the first tap on an unedited file mutes it, as if
                // sound had been kept before.
                val currentlyTrimmed = state != null && !state.keepSound
                val info: FileInfo = brick.currentFile!!
                // Existing state is copied field by field with only keepSound changed; without
                // state, a default is built that spans 0 to the file's duration with no entities.
                StateCache.getInstance()
                    .put(info,
                        if (state != null) EditorState(state.trimStart,
                            state.trimEnd,
                            currentlyTrimmed,
                            state.entities,
                            state.canvasSize,
                            state.cropRect,
                            state.cropParams)
                        else EditorState(0L,
                            info.duration,
                            currentlyTrimmed,
                            emptyList<EntityState>(),
                            EditorState.CanvasSize(),
                            null,
                            EditorState.CropParams()))
                (brick.views() as EditorBrick.ViewHolder)
                    .videoPlayButton
                    .setCompoundDrawablesWithIntrinsicBounds(0,
                        if (currentlyTrimmed) 2131230900 else 2131230899,
                        0,
                        0)
                (brick.views() as EditorBrick.ViewHolder).videoPlayButton
                    .setText(if (currentlyTrimmed) 2132017328 else 2132017333)
                val exoPlayer = brick.player?.engine
                if (exoPlayer != null) {
                    // Volume follows the new flag: 1 when sound is kept and 0 when muted. With no
                    // engine, only the stored state and the UI change.
                    exoPlayer.setVolume(if (currentlyTrimmed) 1f else 0f)
                }
                val toast =
                    Toast.makeText(brick.view().context,
                        (if (currentlyTrimmed) 2132017374 else 2132017373),
                        Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, 0)
                toast.show()
                val reporter = brick.metrica.reporter
                if (reporter != null) {
                    // The reported value describes the new state, where "turned on" means sound is
                    // kept.
                    reporter.reportEvent(
                        "mute",
                        mapOf(Pair("state",
                            if (currentlyTrimmed) "turned on" else "turned off"))
                    )
                }
            }
            1 -> (target as FeedErrorCallbacks)
                .actions
                .sendViewAction(FeedAction.ErrorRefreshClick)
            2 -> (target as VideoPlayerBrick)
                .events
                .setValue(VideoPlayerBrick.Event.EVENT_TAPPED_ON_EMPTY)
            3 -> (target as PostBusinessDelegate).onProfileClick
                .invoke()
            4 -> {
                // Material's ClearTextEndIconDelegate, its edit text and refreshIconState() are
                // private to its package.
                val delegate = target!!
                // The delegate's private editText field is read; if it is null, the click has no
                // effect.
                val editText = delegate.javaClass.getDeclaredField("editText").apply { isAccessible = true }.get(delegate) as EditText?
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        // Clearing the Editable in place keeps the same text object instead of
                        // replacing it.
                        text.clear()
                    }
                    // The method is looked up on EndIconDelegate, which declares it, because
                    // getDeclaredMethod does not search superclasses of the delegate's own class.
                    Class.forName("com.google.android.material.textfield.EndIconDelegate")
                        .getDeclaredMethod("refreshIconState").apply { isAccessible = true }.invoke(delegate)
                }
            }
            5 -> {
                val fragment = target as IdentifierFragment
                fragment.statefulReporter.reportEvent(AuthAnalyticsReporter.AnalyticsScreen.IDENTIFIER,
                    AuthAnalyticsReporter.AnalyticsEvent.REGISTRATION)
                // The registration origin is set on the reporter before the phone-number screen
                // opens.
                fragment.statefulReporter.regOrigin = RegTrack.RegOrigin.REGISTRATION
                val domikRouter = fragment.getDomikComponent().domikRouter
                val currentTrack = fragment.track
                // RegTrack.from turns the current auth track into a registration track with the
                // same origin.
                domikRouter.showPhoneNumberScreen(RegTrack.from(currentTrack, RegTrack.RegOrigin.REGISTRATION), true)
            }
            6 -> (target as CollectionHeaderView)
                .onMenuButtonClick
                .invoke()
            7 -> {
                val feedReloader = (target as FeedErrorItem).feedReloader
                // reload is a suspend call, so it runs in the reloader's own scope and the click
                // returns before the reload finishes.
                feedReloader.scope.launch { feedReloader.reload() }
            }
            else -> (target as ErrorBinding)
                .onCloseClick
                .invoke()
        }
    }

}
