package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.internal.properties.ProgressProperties

/** The logout screen's module value: the progress look that its graph hands on unchanged. */
class LogoutDependencies(@JvmField val progressProperties: ProgressProperties)
