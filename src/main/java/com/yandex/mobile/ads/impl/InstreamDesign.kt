package com.yandex.mobile.ads.impl

/** The skin of the instream ad controls; [value] is its name in the SDK configuration. */
enum class InstreamDesign(val value: String) {
    V1("v1"),
    V2("v2");

    companion object {
        fun default(): InstreamDesign = V1
    }
}
