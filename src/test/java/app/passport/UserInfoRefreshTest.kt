/*
 * Checks that the SDK's stored account takes its user info from the stub sign-in server at
 * sign-in, and that a sync follows later changes made on that server. The test changes the stub's
 * account after sign-in, asks the SDK's internal content provider to sync it from a worker thread,
 * and compares the stored account before and after. The sync must cost exactly one more account
 * info request.
 */
package app.passport

import android.os.Bundle
import app.AppRun
import app.account.signIn
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.provider.InternalProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import kotlin.concurrent.thread

/**
 * After sign-in the SDK's account holds the user info that the sign-in service keeps for it
 * (name, avatar, flags; the password answer carries it); when a client asks the SDK to sync the
 * account, the user info request reads it again and the stored account follows the service's
 * changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserInfoRefreshTest {

    /**
     * Each call reads the bootstrapped accounts again from the process-wide component, so a call
     * after the sync sees the updated account; the !! fails the test if no account named alice is
     * stored.
     */
    private fun storedAccount(): ModernAccount =
        PassportDi.getPassportProcessGlobalComponent().accountsRetriever.getBootstrappedAccounts()
            .getModernAccountByName("alice")!!

    @Test
    fun signedInAccountHoldsServiceUserInfoAndSyncReadsItAgain() {
        PassportServer().use { passport ->
            val account = passport.addAccount("alice", "secret1", "Alice")
            // The avatar and the flag are set on the stub before sign-in, so the first user info
            // already carries them.
            account.avatar = byteArrayOf(1, 2, 3)
            account.hasPlus = true
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")

                    val signedIn = storedAccount().userInfo
                    assertEquals("Alice", signedIn.displayName)
                    // The stored avatar is a URL on the stub server ending in the account's uid,
                    // not the bytes themselves.
                    assertEquals("${passport.baseUrl}/avatars/${account.uid}", signedIn.avatarUrl)
                    assertTrue(signedIn.hasPlus)
                    assertFalse(signedIn.isBetaTester)

                    account.displayName = "Alice Liddell"
                    account.isBetaTester = true
                    // Requests are counted before the sync, so the check below ignores any info
                    // requests made during sign-in; for example, 2 before means 3 are expected
                    // after.
                    val infoRequests = passport.log.count { it.startsWith("GET 1/bundle/account/info/") }
                    // The uid is written into the call's arguments through the SDK's own uid
                    // method.
                    val args = Bundle().also { PassportUidMethod.passportUid.write(it, storedAccount().uid) }
                    var answer: Bundle? = null
                    // The provider call runs on its own thread while the loop below settles the
                    // app in 50 ms steps, until that thread ends.
                    val caller = thread {
                        answer = run.activity.contentResolver.call(InternalProvider.getUri(run.activity), "PerformSync", null, args)
                    }
                    while (caller.isAlive) run.settle(50)
                    // A failed sync is reported through KEY_EXCEPTION in the answer bundle;
                    // printing the bundle shows the error.
                    assertFalse(answer.toString(), answer!!.containsKey(InternalProvider.KEY_EXCEPTION))

                    assertEquals(infoRequests + 1, passport.log.count { it.startsWith("GET 1/bundle/account/info/") })
                    val synced = storedAccount().userInfo
                    assertEquals("Alice Liddell", synced.displayName)
                    assertTrue(synced.isBetaTester)
                }
            }
        }
    }
}
