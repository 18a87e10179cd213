package com.yandex.mobile.ads.impl

/** Where a native ad's DivKit design is shown, as its `target` string names it. */
internal enum class DesignTarget(val value: String) {
    PACK_SHOT("pack_shot"),
}
