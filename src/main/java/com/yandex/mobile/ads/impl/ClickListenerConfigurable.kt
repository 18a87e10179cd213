package com.yandex.mobile.ads.impl

/** A view of an ad that takes a click listener for [link], made by [clickListenerCreator]. */
interface ClickListenerConfigurable {
    fun configure(link: Link, clickListenerCreator: ClickListenerCreator)
}
