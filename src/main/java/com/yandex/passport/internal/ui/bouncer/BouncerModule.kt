package com.yandex.passport.internal.ui.bouncer

/** The bouncer screen's module: the activity that the screen's providers hand out. */
internal class BouncerModule(@JvmField val activity: BouncerActivity)
