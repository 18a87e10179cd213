/*
 * Builds accounts from a small user info JSON body, turns them into account rows and checks
 * AccountRowsHolder. It covers lookup by uid and environment, lookup by name, leaving out rows
 * without user info, and pairing an account of alias type 10 with full accounts.
 */
package com.yandex.passport.internal

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.TimeUtils

@RunWith(RobolectricTestRunner::class)
class AccountRowsHolderTest {

    /**
     * aliasType goes into primary_alias_type; the second test passes 10 for the accounts it names
     * phonish and keeps 1 for the others.
     */
    private fun account(uid: Long, login: String, aliasType: Int = 1): ModernAccount {
        val body = """{"uid":$uid,"display_name":"$login","normalized_display_login":"$login",""" +
            """"primary_alias_type":$aliasType,"firstname":"Ann","extra_field":1}"""
        // The firstname Ann in this body is what getFirstName reads back in the first test.
        val userInfo = UserInfo.create(body, "etag", TimeUtils(1_000L))
        return ModernAccount.create(Environment.PRODUCTION, MasterToken("x-token-$uid"), userInfo, Stash(emptyMap()), null)
    }

    @Test
    fun storedAccountRowsAreReadBackByUidAndName() {
        val saved = account(1001L, "ann.smith")
        val holder = AccountRowsHolder(listOf(saved.toAccountRow(), account(1002L, "bob").toAccountRow()))

        val byUid = holder.getModernAccountByUid(Uid.create(Environment.PRODUCTION, 1001L))!!
        assertEquals(saved.uid, byUid.uid)
        assertEquals("x-token-1001", byUid.masterToken.requireValue())
        assertEquals("Ann", byUid.getFirstName())
        // names compare with '.' as '-' and without case
        assertEquals(saved.uid, holder.getModernAccountByName("Ann-Smith")!!.uid)
        // The same uid number under TESTING gives null, so a lookup matches the environment as
        // well as the number.
        assertNull(holder.getModernAccountByUid(Uid.create(Environment.TESTING, 1001L)))
    }

    @Test
    fun rowsWithoutUserInfoAreSkippedAndPhonishPairsWithFullAccounts() {
        val portal = account(1L, "portal")
        val phonish = account(2L, "phone", aliasType = 10)
        // This row carries no user info; the size check of two below shows it is left out of
        // modernAccounts.
        val broken = AccountRow("broken", null, "1:3", null, null, null)
        val holder = AccountRowsHolder(listOf(portal.toAccountRow(), broken, phonish.toAccountRow()))

        assertEquals(2, holder.modernAccounts.size)
        val pairs = holder.getAccountPairs(phonish)
        assertEquals(1, pairs.size)
        assertEquals(portal.uid, pairs[0]!!.first!!.uid)
        assertEquals(phonish.uid, pairs[0]!!.second!!.uid)
        // An account the holder does not contain gives an empty list, not null.
        assertTrue(holder.getAccountPairs(account(3L, "absent", aliasType = 10)).isEmpty())
    }
}
