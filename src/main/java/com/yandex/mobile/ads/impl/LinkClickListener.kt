package com.yandex.mobile.ads.impl

import android.view.View

/** Opens [link] on a click through the listener that [clickListenerCreator] makes, telling [linkClickHandler] first. */
internal class LinkClickListener(
    private val link: Link,
    private val clickListenerCreator: ClickListenerCreator,
    private val linkClickHandler: LinkClickHandler?
) : View.OnClickListener {

    override fun onClick(view: View) {
        linkClickHandler?.onLinkClick(link)
        clickListenerCreator.createClickListener(link).onClick(view)
    }
}
