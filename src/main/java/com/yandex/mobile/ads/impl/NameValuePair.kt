package com.yandex.mobile.ads.impl

/** One key and its value, as NameValueFormatter writes them. */
internal class NameValuePair(val key: String, val value: String)
