package com.yandex.mobile.ads.impl

/** Gives the URL of an instream ad's media (no member is called yet). */
internal interface InstreamSourceUrlProvider
