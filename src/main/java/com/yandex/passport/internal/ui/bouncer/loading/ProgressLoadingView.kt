/*
 * Builds the loading screen: a vertical, centred container holding a progress view sized from
 * ProgressProperties and a back button used for cancelling. The container starts hidden and
 * becomes visible after one second, unless it detaches first, in which case AttachStateListener
 * drops the pending show. BaseLoadingBinder reads button and view from this class to toggle the
 * button and fade the progress in.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import com.yandex.passport.R
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressProperties
import dimens.dp
import layouts.LayoutParamsFactory
import viewdsl.SlabContext
import viewdsl.ViewAttachable
import viewdsl.ViewHost
import views.createView
import viewdsl.setBackgroundColorRes
import viewdsl.setTextColorRes
import viewdsl.themed

internal open class ProgressLoadingView(
    activity: Activity,
    val progressProperties: ProgressProperties,
) : ViewHost<LinearLayout>(activity), BaseLoadingBinder.LoadingViewHolder<LinearLayout> {

    val progressView: View = createProgressView(progressProperties)

    /**
     * Computed once at construction; ProgressLayoutInit copies it into the progress view's width
     * and height.
     */
    val size: ProgressSize.Dimensions = progressProperties.size.toDimensions()

    override val view: View
        get() = progressView

    /**
     * Created eagerly with the themed activity; the id is assigned only when the resource id is
     * not NO_ID.
     */
    val button: Button = createView<Button>(themed(activity, 0), 0, 0).also { created ->
        val buttonId = R.id.button_back
        if (buttonId != View.NO_ID) {
            created.id = buttonId
        }
        if (this is ViewAttachable) {
            attachView(created)
        }
    }.apply {
        setText(R.string.passport_webview_back_button_text)
        textSize = 16f
        setTextColorRes(R.color.passport_roundabout_text_primary)
        setBackgroundColor(Color.TRANSPARENT)
        setSingleLine(true)
        setAllCaps(false)
        updatePadding(top = 14.dp)
        updatePadding(bottom = 14.dp)
        gravity = Gravity.CENTER
        // Starts transparent; BaseLoadingBinder fades it in when canCancel makes it visible.
        alpha = 0f
    }

    override fun SlabContext.layout(): LinearLayout {
        val container = LayoutParamsFactory(themed(ctx, 0))
        if (this@layout is ViewAttachable) {
            this@layout.attachView(container)
        }
        container.orientation = LinearLayout.VERTICAL
        // Starts hidden; the delayed action runs after a second
        val showAction = Runnable { container.visibility = View.VISIBLE }
        container.visibility = View.GONE
        container.postDelayed(showAction, 1000L)
        // A listener drops the delayed show when the container is detached.
        container.addOnAttachStateChangeListener(
            AttachStateListener(container, container, showAction)
        )
        container.gravity = Gravity.CENTER

        // Runs before children are added; subclasses can override applyBackground to change it.
        applyBackground(container)

        container.addChild(ProgressLayoutInit(container, this@ProgressLoadingView), this@ProgressLoadingView.view)
        container.addChild(ButtonLayoutInit(container), button)
        return container
    }

    /**
     * A Custom background uses its resource id, and any other background value falls back to the
     * default background colour resource.
     */
    open fun applyBackground(root: View) {
        when (val bg = progressProperties.background) {
            is ProgressBackground.Custom -> root.setBackgroundResource(bg.resId)
            else -> root.setBackgroundColorRes(R.color.passport_roundabout_background)
        }
    }
}
