package com.yandex.mobile.ads.impl

/** Hands work to the main thread through the given handler; it always runs later, never inline. */
internal class MainThreadRunner2(private val mainThreadHandler: MainThreadHandler) {
    fun run(block: () -> Unit) {
        mainThreadHandler.post(Runnable { block() })
    }
}
