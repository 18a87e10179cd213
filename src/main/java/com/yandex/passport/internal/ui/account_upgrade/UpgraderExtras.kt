package com.yandex.passport.internal.ui.account_upgrade

import com.yandex.passport.internal.entities.Uid

/** What the account upgrade is started with: the account to upgrade. */
internal data class UpgraderExtras(val uid: Uid)
