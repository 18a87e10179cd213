/*
 * Builds an error page whose three views are created once in the constructor and later stacked by
 * layout(). The init block makes an image, a message and a back button through the view factories.
 * It styles each one and stores it in imageView, textView and button. layout() then adds those
 * same instances, in that order, to a vertical, centered LinearLayout. Because layout() reads the
 * fields, all three must be assigned before it runs, and the init block assigns them.
 */
package com.yandex.passport.internal.ui.bouncer.error

import dimens.DimenUtils
import slab.ContextUtils
import dsl.SlabContext
import dsl.ViewAttachable
import viewdsl.ViewHost
import views.ViewStyler
import layouts.LinearLayoutBuilder
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import android.util.TypedValue

/**
 * Error page with an image, a message and a back button, stacked vertically.
 */
class BouncerErrorView(
    activity: Activity,
) : ViewHost<View>(activity) {

    /**
     * Assigned once in init and added by layout() as the top child.
     */
    val imageView: ImageView

    /**
     * Assigned once in init and added by layout() as the middle child.
     */
    val textView: TextView

    /**
     * Assigned once in init and added by layout() as the bottom child.
     */
    val button: Button

    init {
        // Checked once on the host itself. When true, each new view is passed to onViewCreated
        // right after its id is set and before its content and styling are applied.
        val isAttachable = (this as Any) is ViewAttachable

        val imageId = R.id.passport_error_image
        // Both factory arguments are 0, so the factory takes its no-style branch and returns an
        // AppCompatImageView.
        val image = ImageViewFactory(ContextUtils.withTheme(activity, 0), 0, 0)
        // The id is applied unless it equals View.NO_ID; the same guard is repeated for each view
        // below.
        if (imageId != View.NO_ID) {
            image.id = imageId
        }
        if (isAttachable) {
            ((this as Any) as ViewAttachable).onViewCreated(image)
        }
        image.setImageResource(R.drawable.passport_domik_webam_unexpected_error)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView = image

        val messageId = R.id.text_error_message
        val message = TextViewFactory(ContextUtils.withTheme(activity, 0), 0, 0)
        if (messageId != View.NO_ID) {
            message.id = messageId
        }
        if (isAttachable) {
            ((this as Any) as ViewAttachable).onViewCreated(message)
        }
        message.setText(R.string.passport_webview_unexpected_error_text)
        message.textSize = 16f
        ViewStyler.setTextColorResource(message, R.color.passport_error_slab_text_primary)
        ViewStyler.setFontResource(message, R.font.ya_regular)
        // Lets the message wrap over several lines, and the centered gravity centers each wrapped
        // line.
        message.setSingleLine(false)
        message.gravity = Gravity.CENTER
        textView = message

        val buttonId = R.id.button_back
        val backButton = ButtonViewFactory(ContextUtils.withTheme(activity, 0), 0, 0)
        if (buttonId != View.NO_ID) {
            backButton.id = buttonId
        }
        if (isAttachable) {
            ((this as Any) as ViewAttachable).onViewCreated(backButton)
        }
        backButton.setText(R.string.passport_webview_back_button_text)
        backButton.textSize = 16f
        ViewStyler.setTextColorResource(backButton, R.color.passport_error_slab_text_secondary)
        ViewStyler.setFontResource(backButton, R.font.ya_regular)
        // Unlike the message, the button stays on one line and shows its text in the case given by
        // the string resource.
        backButton.setSingleLine(true)
        backButton.setAllCaps(false)
        // Uses the resolved selectableItemBackground drawable as the button background,
        // replacing the default button background.
        val typedValue = TypedValue()
        backButton.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        backButton.setBackgroundResource(typedValue.resourceId)
        val topPadding = DimenUtils.dp(14)
        // The top padding is set first, and the bottom call then reads the updated paddingTop, so
        // both DimenUtils.dp(14) values survive. Left and right keep whatever the button already
        // had.
        backButton.setPadding(backButton.paddingLeft, topPadding, backButton.paddingRight, backButton.paddingBottom)
        val bottomPadding = DimenUtils.dp(14)
        backButton.setPadding(backButton.paddingLeft, backButton.paddingTop, backButton.paddingRight, bottomPadding)
        backButton.gravity = Gravity.CENTER
        button = backButton
    }

    override fun SlabContext.layout(): View {
        val layoutId = R.id.passport_zero_page
        val layout = LinearLayoutBuilder(ContextUtils.withTheme(ctx, 0))
        if (layoutId != View.NO_ID) {
            layout.id = layoutId
        }
        // Here this is the SlabContext receiver, not the host checked in init. So onViewCreated
        // reaches the layout only when the context itself is ViewAttachable.
        if (this is ViewAttachable) {
            this.onViewCreated(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        layout.setGravity(Gravity.CENTER)

        // Children are added top to bottom in this order, and each is given MATCH_PARENT width.
        layout.addChild({ width = ViewGroup.LayoutParams.MATCH_PARENT }, imageView)
        layout.addChild({ width = ViewGroup.LayoutParams.MATCH_PARENT }, textView)
        layout.addChild({ width = ViewGroup.LayoutParams.MATCH_PARENT }, button)
        return layout
    }
}
