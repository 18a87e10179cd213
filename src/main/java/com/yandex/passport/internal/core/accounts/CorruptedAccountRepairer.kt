package com.yandex.passport.internal.core.accounts

/**
 * Handed to the accounts retriever and the account synchronizer by the accounts module. No file
 * calls it yet, so it holds nothing.
 */
class CorruptedAccountRepairer
