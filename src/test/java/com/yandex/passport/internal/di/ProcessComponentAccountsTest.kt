/*
 * Builds the process-wide dependency graph on the test application and records account broadcasts.
 * It then walks one account through its life: save it and make it current, read it through the
 * current-account and by-uid performers, mark its master token invalid, and remove it. After each
 * step it checks the stored account rows and the current account. The final check asserts the
 * exact broadcast order: added, token changed, removed.
 */
package com.yandex.passport.internal.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.ReportSource
import com.yandex.passport.internal.stash.Stash
import io.appmetrica.analytics.AppMetricaYandex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import time.TimeUtils

@RunWith(RobolectricTestRunner::class)
class ProcessComponentAccountsTest {

    /**
     * The user info body sets only uid, names and primary alias type, with an etag and a fixed
     * time source.
     */
    private fun account(uid: Long, login: String): ModernAccount {
        val body = """{"uid":$uid,"display_name":"$login","normalized_display_login":"$login","primary_alias_type":1}"""
        return ModernAccount.create(
            Environment.PRODUCTION, MasterToken("x-token-$uid"), UserInfo.create(body, "etag", TimeUtils(1_000L)),
            Stash(emptyMap()), null
        )
    }

    @Test
    fun savedAccountIsServedByTheProviderMethodsAndRemovedWithAnnouncement() {
        val context = RuntimeEnvironment.getApplication()
        // The component needs an application context, a reporter and properties before build;
        // properties come from a default Builder.
        val component = DaggerPassportProcessGlobalComponent.builder()
            .setApplicationContext(context)
            .setIReporterInternal(AppMetricaYandex.getReporter(context, "00000000-0000-0000-0000-000000000000"))
            .setProperties(Properties.Factory.from(Properties.Builder()))
            .build()
        val announced = mutableListOf<String>()
        // Each received action is appended, so announced keeps the broadcasts in arrival order.
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                announced += intent.action!!
            }
        }, IntentFilter().apply {
            addAction("com.yandex.passport.client.ACCOUNT_ADDED")
            addAction("com.yandex.passport.client.ACCOUNT_REMOVED")
            addAction("com.yandex.passport.client.TOKEN_CHANGED")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The returned account carries the stored uid that every later step uses; ACCOUNT_ADDED is
        // the first broadcast expected.
        val saved = component.accountsSaver.save(account(1001L, "ann.smith"), AnalyticsEvents.LocalEvent("login"), false)
        // The current-account performer below is expected to return this account, so its uid is
        // set as current first.
        component.preferenceStorage.currentUid = saved.uid

        // The cast to a typed Result is unchecked, hence the suppression; getOrThrow rethrows any
        // failure the Result holds.
        @Suppress("UNCHECKED_CAST")
        val current = component.getCurrentAccountPerformer.perform(PassportMethod.GetCurrentAccountMethod)
            as Result<PassportAccountImpl?>
        assertEquals(saved.uid, current.getOrThrow()!!.getUid())
        @Suppress("UNCHECKED_CAST")
        val byUid = component.getAccountByUidPerformer.perform(PassportMethod.GetAccountByUidMethod(saved.uid))
            as Result<PassportAccountImpl>
        assertEquals("ann.smith", byUid.getOrThrow().getPrimaryDisplayName())

        // CorruptMasterToken stores the account's token as invalid and announces the change.
        val corruptArgs = Bundle().also { PassportUidMethod.passportUid.write(it, saved.uid) }
        // The performer is built by hand from the retriever and updater; the next line expects the
        // single stored row's token to read as invalid_master_token.
        CorruptMasterTokenPerformer(component.accountsRetriever, component.accountsUpdater).perform(PassportMethod.CorruptMasterTokenMethod(corruptArgs)).getOrThrow()
        assertEquals("invalid_master_token", component.accountsRetriever.getBootstrappedAccounts().accountRows.single().masterToken)

        component.accountRemover.removeAccount(saved.uid, false, ReportSource.REMOVE_ACCOUNT_API)
        // Idling the main looper runs work queued there, broadcast delivery included, so removal
        // and ACCOUNT_REMOVED are done before the checks.
        ShadowLooper.idleMainLooper()

        assertTrue(component.accountsRetriever.getBootstrappedAccounts().accountRows.isEmpty())
        // With the account gone, the current-account performer succeeds with null instead of
        // failing.
        assertNull((component.getCurrentAccountPerformer.perform(PassportMethod.GetCurrentAccountMethod) as Result<*>).getOrThrow())
        // List equality demands each broadcast exactly once and in this order.
        assertEquals(
            listOf(
                "com.yandex.passport.client.ACCOUNT_ADDED",
                "com.yandex.passport.client.TOKEN_CHANGED",
                "com.yandex.passport.client.ACCOUNT_REMOVED",
            ),
            announced,
        )
    }
}
