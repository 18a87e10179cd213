package com.yandex.mobile.ads.impl

/** An asset that a DivKit design needs; a design only holds them. */
internal class DivAsset
