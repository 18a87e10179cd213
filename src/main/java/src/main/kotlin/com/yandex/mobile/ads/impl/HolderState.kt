package com.yandex.mobile.ads.impl

/** The state that a StateHolder keeps; it starts as INITIAL. */
enum class HolderState {
    INITIAL,
}
