package com.yandex.mobile.ads.impl

/** Controls the content player's state around instream ads (no member is read by its callers). */
internal class PlayerStateController
