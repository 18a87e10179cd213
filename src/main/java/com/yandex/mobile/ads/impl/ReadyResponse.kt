package com.yandex.mobile.ads.impl

/** An ad response that the app hands in ready-made: its body and its headers. */
data class ReadyResponse(val body: String, val headers: Map<String, String>)
