package com.yandex.mobile.ads.impl

/** The close handler of every ad but a rewarded one: the ad's close never waits on its block's completion. */
internal class DefaultCloseHandler : AdBlockCompleteListener {
    override fun onAdBlockCompleted() = Unit
}
