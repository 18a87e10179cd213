package com.yandex.mobile.ads.impl

/** The value of one named link of a social action (NamedLinkValue); no member is read yet. */
internal class ValueType
