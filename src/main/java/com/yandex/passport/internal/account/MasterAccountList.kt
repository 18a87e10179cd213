package com.yandex.passport.internal.account

/**
 * Read-only list of master accounts.
 */
class MasterAccountList(val accounts: ArrayList<MasterAccount>) :
    Iterable<MasterAccount> by accounts
