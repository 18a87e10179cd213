package com.yandex.mobile.ads.impl

/** A view that frees what it holds once ViewGroupUtils has removed it from its parent. */
interface ViewReleasable {
    fun release()
}
