package com.yandex.passport.sloth

import android.content.Context

/** The sloth screen's module value built from its context, which its graph hands on unchanged. */
class AccountItemBinding(@JvmField val context: Context)
