package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.view.View

/**
 * The add-account row's title hands its clicks on to the row ([itemView]) that holds it, until the
 * row's binder ([WishItem]) sets the title's own action.
 */
internal class AddAccountClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        itemView.performClick()
    }
}
