/*
 * Signs an account in through the app and renames it on the local sign-in server only. It then
 * runs the SDK's sync adapter twice by hand, once as a scheduled sync and once as a manual one.
 * The server's request log and the stored user info must show that only the manual sync asked for
 * the account info again and took the new name.
 */
package app.passport

import android.content.ContentResolver
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import app.AppRun
import app.account.signIn
import com.yandex.passport.internal.core.sync.SyncService
import com.yandex.passport.internal.di.PassportDi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import kotlin.concurrent.thread

/**
 * The system's sync of the signed-in device account, through the manifest's sync service and the
 * SDK's sync adapter: a scheduled sync leaves the fresh account alone, a sync asked for by hand
 * reads its user info again and stores the service's changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountsSyncAdapterTest {

    @Test
    fun manualSyncReadsUserInfoAgainScheduledSyncLeavesFreshAccount() {
        PassportServer().use { passport ->
            val account = passport.addAccount("alice", "secret1", "Alice")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    // Changed only on the server. The device still holds the old name, so a new
                    // name on the device can only come from a fresh info request.
                    account.displayName = "Alice Liddell"
                    val retriever = PassportDi.getPassportProcessGlobalComponent().accountsRetriever
                    val device = retriever.getBootstrappedAccounts().getModernAccountByName("alice")!!.androidAccount
                    val service = Robolectric.setupService(SyncService::class.java)
                    // Binds the service with the sync adapter action, as the system's sync manager
                    // would, before the adapter is called.
                    service.onBind(Intent("android.content.SyncAdapter"))
                    fun sync(manual: Boolean): SyncResult {
                        val result = SyncResult()
                        val extras = Bundle().apply { putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, manual) }
                        // onPerformSync runs on its own thread, so the test thread stays free to
                        // settle the main looper in 50 ms steps until the call returns.
                        val caller = thread { service.syncAdapter.onPerformSync(device, extras, "authority", null, result) }
                        while (caller.isAlive) run.settle(50)
                        return result
                    }
                    // Counts account info GETs in the server log. It is read before and after each
                    // sync, to see whether that sync asked again.
                    val infoRequests = { passport.log.count { it.startsWith("GET 1/bundle/account/info/") } }
                    val before = infoRequests()

                    // A scheduled sync finds the account fresh: the request count stays the same
                    // and the stored name stays the old one.
                    assertFalse(sync(false).hasError())
                    assertEquals(before, infoRequests())
                    assertEquals("Alice", retriever.getBootstrappedAccounts().getModernAccountByName("alice")!!.userInfo.displayName)

                    assertFalse(sync(true).hasError())
                    // Exactly one more info request than before both syncs, and the stored name
                    // now follows the server.
                    assertEquals(before + 1, infoRequests())
                    assertEquals("Alice Liddell", retriever.getBootstrappedAccounts().getModernAccountByName("alice")!!.userInfo.displayName)
                }
            }
        }
    }
}
