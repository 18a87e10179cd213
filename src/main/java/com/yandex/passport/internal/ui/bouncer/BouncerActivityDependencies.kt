package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.properties.ProgressProperties

/** The bouncer screen's module value: the progress look that its graph hands on unchanged. */
class BouncerActivityDependencies(@JvmField val progressProperties: ProgressProperties)
