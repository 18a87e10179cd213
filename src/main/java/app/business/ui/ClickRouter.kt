/*
 * Routes a click to one of fifteen handlers chosen by actionId. Each handler casts target to the
 * type it needs: ids 0 to 13 have their own branches, and every other id treats target as an
 * ErrorBindingView. The actionId and target pairing is fixed at construction but only checked when
 * a click arrives, so a target of the wrong type throws ClassCastException inside onClick. The
 * class keeps no state of its own, and each branch acts only on its target.
 */
package app.business.ui

import android.view.View
import chooser.ChooserBrick
import android.widget.Button
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.internal.CheckableImageButton
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.imageviewer.editor.RemoveEntity
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.AuthSdkBottomSheetFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.CommonInputFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
import com.yandex.passport.internal.ui.social.gimap.GimapFragment
import com.yandex.passport.internal.ui.util.SmsResendButtonController
import com.yandex.rhythm.core.view.SearchTextInputView
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import com.yandex.videoeditor.VideoEditorActivity
import app.crop.TextStickerBrick
import ui.errorbinding.ErrorBindingView

/**
 * Click listener shared by several screens: [actionId] selects the handler,
 * [target] is the object the handler works on.
 */
class ClickRouter(
    val actionId: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (target as BusinessScreenView).dispatchAction(
                    SelfPageUiEvent.IntroClick
                )
            }
            // Enters finger-draw mode in four steps. The entry is reported and the editor is
            // hidden. Its canvas entities are dimmed. Finally, the finger-paint overlay is fitted
            // to the canvas frame and shown.
            1 -> {
                val p = target as EditorBrick
                p.reportEditEnter("finger draw")
                p.setAlpha(0f)
                (p.views() as EditorBrick.ViewHolder).canvas.entities.forEach { e ->
                    if (e is RemoveEntity) return@forEach
                    // return@forEach skips only the current entity, like a continue. Every entity
                    // that is not a RemoveEntity gets alpha 102, and removal entities keep their
                    // alpha.
                    e.alpha = 102
                }
                val editorRect = (p.views() as EditorBrick.ViewHolder).canvas.frameRect
                val fingerPaint = p.fingerPaintController
                // The frame is applied before the overlay is made visible on the next line, so the
                // overlay appears already bound to the canvas frame rectangle.
                fingerPaint.fingerPaintController.view.setFrameRect(editorRect)
                fingerPaint.view().visibility = View.VISIBLE
            }
            // With no listener set, the ?. call skips onClear and the click has no effect.
            2 -> (target as SearchTextInputView).listener?.onClear()
            3 -> {
                val p = target as TextStickerBrick
                // The keyboard is hidden before the text is committed.
                p.inputMethodManager.hideSoftInputFromWindow(p.rootView.windowToken, 0)
                p.commitText()
            }
            4 -> {
                val p = target as VideoEditorActivity
                // Playback is stopped before the result is set and the activity finishes.
                p.videoView.stopPlayback()
                p.setResult(0)
                p.finish()
            }
            5 -> {
                val p = target as MaterialDatePicker<*>
                // The picker keeps these members private, so they are reached reflectively.
                val pickerClass = MaterialDatePicker::class.java
                // getDeclaredField and getDeclaredMethod only find members declared on
                // MaterialDatePicker itself, not inherited ones. A name that does not exist throws
                // NoSuchFieldException or NoSuchMethodException at click time.
                fun field(name: String) = pickerClass.getDeclaredField(name).apply { isAccessible = true }
                fun method(name: String, vararg types: Class<*>) =
                    pickerClass.getDeclaredMethod(name, *types).apply { isAccessible = true }
                // The confirm button is enabled only when the date selector reports a complete
                // selection, and this is checked before the mode switch.
                val headerToggleButton = field("headerToggleButton").get(p) as CheckableImageButton
                (field("confirmButton").get(p) as Button).isEnabled =
                    (method("getDateSelector").invoke(p) as DateSelector<*>).isSelectionComplete()
                // The toggle is flipped before updateToggleContentDescription runs below, so that
                // call gets the button in its new checked state.
                headerToggleButton.toggle()
                // Switches between text input (1) and calendar (0) modes.
                val inputMode = field("inputMode")
                // Any value other than 1 becomes 1. For example, 1 gives 0, 0 gives 1, and an
                // unexpected 2 also gives 1.
                inputMode.setInt(p, if (inputMode.getInt(p) == 1) 0 else 1)
                method("updateToggleContentDescription", CheckableImageButton::class.java).invoke(p, headerToggleButton)
                // This runs after inputMode is written, so the restarted picker fragment is
                // started with the new mode.
                method("startPickerFragment").invoke(p)
            }
            6 -> {
                // Actions 6 and 7 differ only in the fragment type whose view model accepts.
                val p = target as AuthSdkFragment
                p.viewModel.accept()
            }
            7 -> {
                val p = target as AuthSdkBottomSheetFragment
                p.viewModel.accept()
            }
            8 -> {
                val p = target as CommonInputFragment
                // The Next press is reported before submit() runs.
                p.statefulReporter.reportNextPressed()
                p.submit()
            }
            9 -> {
                val p = target as IdentifierFragment
                // The registration start is reported before routing to registration.
                p.statefulReporter.reportEvent(AuthAnalyticsReporter.AnalyticsScreen.IDENTIFIER, AuthAnalyticsReporter.AnalyticsEvent.REGISTRATION)
                val router = p.getDomikRouter()
                val track = p.currentTrack
                // The RegTrack copies the auth track's identity fields, leaves the null slots
                // empty and uses REGISTRATION as its origin. The final true is passed through to
                // showPhoneNumberScreen as addToBackStack.
                router.showPhoneNumberScreen(
                    RegTrack(
                        track.properties,
                        track.trackId,
                        track.login,
                        track.password,
                        track.phoneNumber,
                        null,
                        null,
                        null,
                        null,
                        RegTrack.RegOrigin.REGISTRATION,
                        track.masterAccount,
                        track.authSource,
                        null,
                        track.language,
                        false,
                        track.unsubscribeMailing,
                    ),
                    true
                )
            }
            10 -> {
                val p = target as LiteRegistrationFragment
                p.statefulReporter.reportNextPressed()
                val loginText = p.editLogin.text.toString()
                // isBlank is true for an empty or whitespace-only login such as "   ". That case
                // reports login.empty and starts no auth.
                if (loginText.isBlank()) {
                    p.onError(EventError("login.empty"))
                } else {
                    // The view model must be an IdentifierViewModel and currentTrack an AuthTrack,
                    // or these casts throw.
                    val viewModel = p.viewModel as IdentifierViewModel
                    // The new AuthTrack keeps only the properties and the unsubscribe-mailing
                    // choice of the current track, and isAutoLogin is forced to false.
                    viewModel.startAuth(
                        AuthTrack.AuthTrackFactory.create((p.currentTrack as AuthTrack).properties, null)
                            .copy(login = loginText, isAutoLogin = false)
                            .withUnsubscribeMailing((p.currentTrack as AuthTrack).unsubscribeMailing)
                    )
                }
            }
            11 -> (target as GimapFragment).onNextClick()
            12 -> {
                val p = target as SmsResendButtonController
                p.pending = true
                p.refreshText()
                // pending and the refreshed text are applied on every click, but the callback
                // fires only once the current time is past timestamp. For example, timestamp 1000
                // with now 1001 fires, and now 1000 does not.
                if (p.timestamp < System.currentTimeMillis()) {
                    p.buttonClicked.onButtonClicked()
                }
            }
            13 -> (target as ChooserBrick.ItemHolder).onItemClick()
            else -> {
                // Any actionId outside 0 to 13 lands here.
                val errorView = target as ErrorBindingView
                val viewModel = errorView.viewModel
                // The state is replaced by a copy with only dismiss set to true, so all other
                // state fields carry over.
                viewModel.setState(viewModel.state.copy(dismiss = true))
            }
        }
    }
}
