package com.yandex.passport.internal.ui.common.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View

// Inflates the given layout without attaching it to a parent
internal class ViewInflater(private val layoutRes: Int) : (Context, Int, Int) -> View {
    /**
     * Both style arguments are ignored; only the layout resource and context are used.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // A null root with attachToRoot false leaves layout params from the root tag unapplied, so
        // the caller must add the view to a parent itself.
        return (service as LayoutInflater).inflate(layoutRes, null, false)
    }
}
