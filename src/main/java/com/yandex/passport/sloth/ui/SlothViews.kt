/*
 * Stacks the sloth screen's web view and its error views in one FrameLayout, both filling it.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import com.yandex.passport.sloth.ui.string.StringIdResolver

/**
 * The sloth screen's views: the web page and, over it, the progress and error views.
 */
internal class SlothViews(
    activity: Activity,
    strings: StringIdResolver,
    settings: SlothDependencies2,
) {
    @JvmField val webView = WebView(activity)

    val errorViews = ErrorViewsBinding(activity, strings, settings)

    val root: View = FrameLayout(activity).apply {
        addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added second, the error views sit over the web page, so they cover it while shown.
        addView(errorViews.root, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
