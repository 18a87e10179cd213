package com.yandex.mobile.ads.impl

/** What an ad request was sent with (no member is read yet). */
class RequestData
