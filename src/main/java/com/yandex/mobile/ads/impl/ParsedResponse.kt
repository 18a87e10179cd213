package com.yandex.mobile.ads.impl

/** A network answer parsed into its [result], null when it held none. */
class ParsedResponse<T>(val result: T?)
