package com.yandex.mobile.ads.impl

/** The format of an ad's design, as the response's design format names it. */
internal enum class DesignType(val value: String) {
    DIV_KIT("divkit"),
}
