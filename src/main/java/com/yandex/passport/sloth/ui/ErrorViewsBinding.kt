/*
 * Builds the sloth's progress and error views once, at construction, stacked top to bottom and
 * centred in a vertical LinearLayout, with a background only when the settings give a custom one.
 * This class sets no visibility on any of them.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.yandex.passport.sloth.ui.dependencies.SlothBackground
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import com.yandex.passport.sloth.ui.dependencies.SlothSize
import com.yandex.passport.sloth.ui.string.SlothStringKey
import com.yandex.passport.sloth.ui.string.StringIdResolver

/**
 * The sloth's progress and error views: a progress bar (sized by the settings), an error icon,
 * a message and one button, in [root].
 */
class ErrorViewsBinding(
    activity: Activity,
    strings: StringIdResolver,
    private val settings: SlothDependencies2,
) : slab.RootUi<LinearLayout> {
    /** The size the settings ask for the progress view. */
    val size: SlothSize.Size2
        get() = settings.size.size

    val progressBar = ProgressBar(activity)

    val icon = ImageView(activity)

    val message = TextView(activity).apply {
        gravity = Gravity.CENTER
        // The message starts as the loading error text, looked up through the host's resolver.
        setText(strings.findIdFor(SlothStringKey.LoadingError))
    }

    val button = Button(activity)

    /**
     * root is declared after the four views, so they are already built when it adds them; only the
     * progress bar gets a fixed size from the settings, and the rest wrap their content.
     */
    override val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        (settings.background as? SlothBackground.CustomBackground)?.let { setBackgroundResource(it.backgroundResId) }
        addView(progressBar, LinearLayout.LayoutParams(size.width, size.height))
        addView(icon, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(message, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(button, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }
}
