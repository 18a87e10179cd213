package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.properties.ProgressProperties

/** The delete-forever screen's module value: the progress look that its graph hands on unchanged. */
class AccountItemBinding(@JvmField val progressProperties: ProgressProperties)
