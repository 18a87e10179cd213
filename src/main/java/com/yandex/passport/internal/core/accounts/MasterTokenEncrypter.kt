package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Built by the accounts module and handed to [AndroidAccountManagerHelper]. No file calls it yet,
 * so it only keeps what it is built from.
 */
class MasterTokenEncrypter(val context: Context, val preferenceStorage: PreferenceStorage)
