package com.yandex.passport.internal.ui.account_upgrade

import com.yandex.passport.internal.upgrader.AccountUpgraderImpl

/** The account upgrade screen's module value: the upgrader that its graph hands on unchanged. */
internal class AccountUpgradeUi(@JvmField val accountUpgrader: AccountUpgraderImpl)
