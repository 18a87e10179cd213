package com.yandex.mobile.ads.impl

/** An extension of a VMAP ad break: its type and its content as text (no member is read yet). */
internal class AdExtension(
    val type: String?,
    val value: String?,
)
