/*
 * Handles clicks for several unrelated views with one listener type: the kind number picks a
 * branch, and owner and data are cast to the types that branch expects. Kinds 0 and 5 dispatch
 * actions built from a binding's current input, 1 shows a tooltip popup under an image, 2 runs a
 * suspend block, 3 and 4 call into account screens, and any other kind sends a collection click.
 */
package textinput

import activityutil.findActivity
import android.text.StaticLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import collection.model.CollectionItem
import app.collections.CollectionsAction
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.domik.PasswordScreenModel
import com.yandex.passport.internal.ui.domik.password.PasswordFragment
import com.yandex.rhythm.collections.post.create.CreatingCollectionAction
import com.yandex.rhythm.collections.post.create.CreatingCollectionScreen
import dimens.tooltipOffset
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.mvi.BaseMviViewActions
import tooltip.TooltipBinding
import ui.tooltipMaxWidth
import viewbinding.SettingsFormBinding
import viewbinding.InputRowBinding

// Click listener shared by several screens; kind selects what a click does
class ClickHandler(
    private val owner: Any?,
    private val kind: Int,
    private val data: Any?
) : View.OnClickListener {

    /**
     * Wraps a suspend block as kind 2, with the clicked view as owner so that its activity's scope
     * can be found.
     */
    constructor(value: suspend () -> Unit, view: View) : this(view, 2, value)

    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Reads the text at click time, so the action carries whatever the input holds
                // then.
                val action = TextInputAction.DoneButtonClick((data as InputRowBinding).inputView.text)
                (owner as TextInputViewController).dispatchAction(action)
            }
            1 -> {
                val anchor = owner as ImageView
                val text = data as CharSequence
                val window = PopupWindow(anchor.context)
                window.isOutsideTouchable = true
                window.setBackgroundDrawable(null)
                val binding = TooltipBinding.inflate(LayoutInflater.from(anchor.context))
                val textView = binding.tooltipText
                textView.text = text
                // Narrow the text view to its widest line so the bubble fits the text
                val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, tooltipMaxWidth)
                    .setIncludePad(textView.includeFontPadding)
                    .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                    .build()
                var maxLineWidth = 0.0f
                for (line in 0 until layout.lineCount) {
                    maxLineWidth = max(maxLineWidth, layout.getLineWidth(line))
                }
                // Rounds up, so a widest line of 180.3 px gets 181 px and does not wrap again.
                textView.setWidth(ceil(maxLineWidth).toInt())
                val root = binding.root
                root.setOnClickListener { window.dismiss() }
                // Measures with unspecified specs so the root and the arrow report their natural
                // sizes before the popup is shown.
                root.measure(0, 0)
                val arrowView = binding.arrowView
                val measuredWidth = root.measuredWidth
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // Horizontal screen coordinate of the middle of the anchor's content area between
                // its paddings.
                val anchorCenterX = (anchor.paddingStart + anchor.width - anchor.paddingEnd) / 2 + location[0]
                // Centres the arrow in the bubble; the shifts below move it back under the anchor
                // when the bubble is pushed sideways.
                var arrowTranslation = measuredWidth / 2.0f - arrowView.measuredWidth / 2
                // Keep the popup on screen and move the arrow by the same shift
                var x = 0
                var left = anchorCenterX - measuredWidth / 2
                if (left >= 0) {
                    val rootWidth = anchor.rootView.width
                    x = rootWidth - measuredWidth
                    // Example: with a 1080 px root and a 200 px bubble centred at 1050, left is
                    // 950 and exceeds the limit 880, so the bubble sits at 880 and the arrow moves
                    // 70 px right; a root width of zero or less skips this check.
                    if (rootWidth <= 0 || left <= x) {
                        x = left
                    } else {
                        left -= x
                        arrowTranslation += left.toFloat()
                    }
                } else {
                    // The bubble would start past the left edge, so x stays 0 and the arrow moves
                    // left by the overshoot, 50 px for a 200 px bubble centred at 50.
                    arrowTranslation += left.toFloat()
                }
                val y = anchor.height + location[1]
                arrowView.translationX = arrowTranslation
                window.contentView = root
                // Placed below the anchor's bottom edge on screen, plus the tooltip offset.
                window.showAtLocation(anchor, Gravity.TOP or Gravity.START, x, y + tooltipOffset)
            }
            2 -> {
                val activity = findActivity(owner as View)
                val lifecycleOwner = activity as? LifecycleOwner
                @Suppress("UNCHECKED_CAST")
                val value = data as suspend () -> Unit
                (lifecycleOwner?.lifecycleScope ?: GlobalScope).launch {
                    value()
                }
            }
            3 -> {
                val activity = owner as AccountNotAuthorizedActivity
                activity.relogin((data as ModernAccount).uid)
            }
            4 -> {
                val fragment = owner as PasswordFragment
                val passwordScreenModel = data as PasswordScreenModel
                fragment.createButtonAction(passwordScreenModel.neoButton!!.buttonType).invoke()
            }
            5 -> {
                val action = CreatingCollectionAction.PublicCollectionSwitchChange(
                    (data as SettingsFormBinding).publicSwitcher.isChecked
                )
                (owner as CreatingCollectionScreen).dispatchAction(action)
            }
            else -> {
                // Every kind other than 0 to 5 lands here.
                val action = CollectionsAction.CollectionClick(data as CollectionItem)
                @Suppress("UNCHECKED_CAST")
                (owner as BaseMviViewActions<CollectionsAction>).sendViewAction(action)
            }
        }
    }
}
