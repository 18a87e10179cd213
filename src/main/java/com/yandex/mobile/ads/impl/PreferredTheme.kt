package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.common.AdTheme

/** The theme that an ad request asks for: the SDK's public [AdTheme] under its internal name. */
typealias PreferredTheme = AdTheme
