package com.yandex.passport.api.exception

import com.yandex.passport.internal.entities.Uid

/**
 * Means account doesn't have master token.
 * It is possible that the account was signed out.
 */
public class NoMasterTokenException : PassportException {

    public constructor() : super("This account does not have a master token right now, it is possible the account was signed out.")

    /**
     * The uid is rendered through its string form, so the message names the exact account.
     */
    public constructor(uid: Uid) : super("Account $uid does not have a master token right now, it is possible the account was signed out.")
}
