package com.yandex.mobile.ads.impl

/** What a full-screen ad's activity shows; the launcher only hands it on. */
class AdShowRequest
