/*
 * Inflates the layout resource given at construction through the context's inflater service, with
 * no parent view, and ignores both integer arguments of invoke.
 */
package com.yandex.passport.internal.ui.common.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View

class LayoutInflateFunction(val layoutResId: Int) : (Context, Int, Int) -> View {

    override operator fun invoke(ctx: Context, unused1: Int, unused2: Int): View {
        return (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(layoutResId, null,
                false)
    }

}
