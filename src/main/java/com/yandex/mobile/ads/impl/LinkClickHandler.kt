package com.yandex.mobile.ads.impl

/** Told of each click on a link of an ad, before the link is opened. */
internal fun interface LinkClickHandler {
    fun onLinkClick(link: Link)
}
