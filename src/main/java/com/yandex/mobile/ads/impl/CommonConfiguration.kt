package com.yandex.mobile.ads.impl

/** The settings that all ad requests of the app share (no member is read yet). */
class CommonConfiguration
