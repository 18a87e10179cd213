/*
 * Forwards every click on the view it is attached to to the instream VAST ad player.
 */
package com.yandex.mobile.ads.impl

import android.view.View

/**
 * Listener on click events.
 */
internal class InstreamClickListener(
    private val instreamVastAdPlayer: InstreamVastAdPlayer
) : View.OnClickListener {
    override fun onClick(view: View) {
        instreamVastAdPlayer.handleClick()
    }
}
