/*
 * Reports a missing account, naming either its uid or the search parameter and value that matched
 * nothing.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.api.AccountUid

public class AccountNotFoundException : PassportException {

    public constructor(uid: AccountUid) : super("There is no account with uid $uid")

    public constructor(searchParamName: String, searchParamValue: String) : super("There is no account with $searchParamName = $searchParamValue")
}
