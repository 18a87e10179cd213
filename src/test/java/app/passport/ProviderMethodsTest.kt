/*
 * Calls the SDK's provider by method name through the resolver, with two accounts saved straight
 * into the SDK, and compares each answer with the SDK's own state. The list, set-current and
 * get-current calls run first; their order matters, because the diary part then expects exactly
 * those four calls as the newest unuploaded rows in the SDK's database. After that, UploadDiary is
 * checked by the events it reports and by the rows no longer pending. Every call is made on a
 * worker thread while the test thread keeps settling the app.
 */
package app.passport

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import app.AppRun
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.PassportAccountMethod
import com.yandex.passport.internal.methods.PassportFilterMethod
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import time.TimeUtils
import kotlin.concurrent.thread

/**
 * The login SDK's provider methods, called as a client calls them: through the app's content
 * resolver, by name, with the arguments in the extras. The answers match the SDK's own account
 * state, and setting the current account changes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProviderMethodsTest {

    /**
     * For uid 2001 and login "ann", gives an account with display name and login "ann" and master
     * token "x-token-2001", built without the service.
     */
    private fun account(uid: Long, login: String): ModernAccount {
        val body = """{"uid":$uid,"display_name":"$login","normalized_display_login":"$login","primary_alias_type":1}"""
        return ModernAccount.create(
            Environment.PRODUCTION, MasterToken("x-token-$uid"), UserInfo.create(body, "etag", TimeUtils(1_000L)),
            Stash(emptyMap()), null
        )
    }

    @Test
    fun accountsListAndCurrentAccountGoThroughTheProvider() {
        BackendServer().use { backend ->
            PassportServer().use { passport ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(2000)
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    val first = component.accountsSaver.save(account(2001L, "ann"), AnalyticsEvents.LocalEvent("login"), false)
                    val second = component.accountsSaver.save(account(2002L, "bob"), AnalyticsEvents.LocalEvent("login"), false)
                    val resolver = run.activity.contentResolver
                    val uri = InternalProvider.getUri(run.activity)
                    // A client's call reaches the provider on a thread of its own (a binder thread),
                    // while the SDK's main thread goes on working.
                    fun call(method: String, extras: Bundle?): Bundle {
                        var answer: Bundle? = null
                        val caller = thread { answer = resolver.call(uri, method, null, extras) }
                        while (caller.isAlive) run.settle(50)
                        return answer!!
                    }

                    val listArgs = Bundle().also {
                        PassportFilterMethod.INSTANCE.write(it, Filter.Builder().setEnvironment(Environment.PRODUCTION).build())
                    }
                    // The filter limits the list to production accounts, and both saved accounts
                    // are production ones.
                    val list = call("GetAccountsList", listArgs)
                    // The bundle crossed the provider boundary, so it needs a class loader that
                    // can find PassportAccountImpl before its parcelables can be read.
                    list.classLoader = PassportAccountImpl::class.java.classLoader
                    val listed = list.getParcelableArrayList<PassportAccountImpl>(InternalProvider.KEY_ACCOUNT_LIST)!!
                    // Accounts are listed in the order they were saved.
                    assertEquals(listOf(first.uid, second.uid), listed.map { it.getUid() })

                    val setArgs = Bundle().also { PassportUidMethod.passportUid.write(it, second.uid) }
                    val set = call("SetCurrentAccount", setArgs)
                    // Success is an empty bundle.
                    assertTrue(set.isEmpty)
                    assertEquals(second.uid, component.currentAccountManager.getCurrentAccount()?.uid)

                    // This method takes no arguments, so the extras are null.
                    val current = call("GetCurrentAccount", null)
                    assertEquals(second.uid, PassportAccountMethod.INSTANCE.read(current).getUid())

                    // An unknown account is refused and the current one stays.
                    val unknownArgs = Bundle().also {
                        PassportUidMethod.passportUid.write(it, Uid.create(Environment.PRODUCTION, 9999L))
                    }
                    val refused = call("SetCurrentAccount", unknownArgs)
                    assertTrue(refused.getSerializable(InternalProvider.KEY_EXCEPTION) is AccountNotFoundException)
                    // The failed switch leaves the second account current.
                    assertEquals(second.uid, component.currentAccountManager.getCurrentAccount()?.uid)

                    // The diary keeps each call in the SDK's database (written off the provider's thread) ...
                    val path = run.activity.getDatabasePath("passport-database").path
                    // Pending rows are those with no uploadId, ordered by id, which gives call
                    // order; the database is reopened read-only on each poll so every read sees
                    // the latest writes.
                    fun pending(): List<String> = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                        db.rawQuery("SELECT name FROM diary_method WHERE uploadId IS NULL ORDER BY id", null).use { rows ->
                            generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
                        }
                    }
                    val calls = listOf("GetAccountsList", "SetCurrentAccount", "GetCurrentAccount", "SetCurrentAccount")
                    var names = pending()
                    // Polls up to 100 times, 50 ms of settling each time, until the newest four
                    // rows are the four calls; only the tail is compared because earlier rows may
                    // already be pending.
                    for (i in 0 until 100) if (names.takeLast(4) != calls) run.settle(50).also { names = pending() }
                    assertEquals(calls, names.takeLast(4))
                    // ... with the arguments it knows: the list's filter, field by field.
                    val filterRows = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                        db.rawQuery("SELECT name, value FROM diary_parameter WHERE methodName = ?", arrayOf("GetAccountsList")).use { rows ->
                            generateSequence { if (rows.moveToNext()) rows.getString(0) to rows.getString(1) else null }.toList()
                        }
                    }
                    // The filter is stored as one row per field, named with the "filter." prefix.
                    assertTrue(("filter.primaryEnvironment" to "PRODUCTION") in filterRows)

                    // ... and UploadDiary sends them as dear_diary reports, a count a method (and the accounts
                    // they were called for), and marks them uploaded.
                    val uploaded = call("UploadDiary", null)
                    // The result counts the uploaded calls, which covers at least every row that
                    // was pending.
                    assertTrue(uploaded.getInt(InternalProvider.KEY_RESULT) >= names.size)
                    // The reported count has to equal the number of SetCurrentAccount rows that
                    // were pending, which is two when none came before.
                    val setCount = names.count { it == "SetCurrentAccount" }
                    val reported = checkNotNull(PassportDi.reporter).reported
                    assertTrue(reported.any { it.startsWith("event dear_diary.methods.SetCurrentAccount {count=$setCount,") })
                    assertTrue(reported.any { it.startsWith("event dear_diary.params.uid {method=") })
                    // After the upload nothing stays pending apart from one UploadDiary row, since
                    // minus drops only the first match and the upload call itself can land in the
                    // diary.
                    assertEquals(emptyList<String>(), pending() - "UploadDiary")
                }
            }
        }
    }
}
