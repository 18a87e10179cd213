package com.yandex.mobile.ads.impl

import org.xmlpull.v1.XmlPullParser

/** Parses one element of a VAST creative, the parser standing on its start tag; null when it has no usable value. */
interface CreativeParserInterface<T> {
    fun parse(parser: XmlPullParser): T?
}
