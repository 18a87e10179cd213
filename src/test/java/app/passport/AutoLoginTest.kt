/*
 * Signs one account in through the app, then calls the SDK provider's TryAutoLogin with a filter
 * for production accounts. withSignedIn sets up both servers, the app and the sign-in before each
 * test body runs. tryAutoLogin makes the provider call on another thread and returns its answer
 * bundle. One test counts token requests and reads the stored client token; the other revokes the
 * server's master tokens first, then checks the refusal and the cleared token.
 */
package app.passport

import android.os.Bundle
import app.AppRun
import app.account.signIn
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.methods.PassportAccountMethod
import com.yandex.passport.internal.methods.PassportFilterMethod
import com.yandex.passport.internal.provider.InternalProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * A client's autologin through the SDK's provider (TryAutoLogin): the one account of the filter
 * gets a client token from the sign-in service and becomes the current account; an account whose
 * master token the service refuses is not signed in, and its master token is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutoLoginTest {

    /**
     * Owns the lifetime of both servers and the app run. block runs only after the sign-in, and
     * all three are closed when it returns or throws.
     */
    private fun withSignedIn(block: (PassportServer, AppRun) -> Unit) {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    block(passport, run)
                }
            }
        }
    }

    private fun AppRun.tryAutoLogin(): Bundle {
        val extras = Bundle().also {
            // The filter keeps only production accounts; with one account signed in, it matches
            // exactly one.
            PassportFilterMethod.INSTANCE.write(it, Filter.Builder().setEnvironment(Environment.PRODUCTION).build())
        }
        var answer: Bundle? = null
        val caller = thread { answer = activity.contentResolver.call(InternalProvider.getUri(activity), "TryAutoLogin", null, extras) }
        // The token is fetched off the main thread: the call ends while the main looper stands still.
        caller.join(10_000)
        // join waits at most 10 s. If the call has not ended by then, answer is still null and the
        // !! fails the test.
        return answer!!
    }

    @Test
    fun theOneAccountIsSignedInWithAClientToken() {
        withSignedIn { passport, run ->
            val component = PassportDi.getPassportProcessGlobalComponent()
            val account = component.accountsRetriever.getBootstrappedAccounts().modernAccounts.single()!!
            // Counted before the call, so the later check sees exactly the one token request that
            // autologin made.
            val tokenRequests = passport.log.count { it.startsWith("POST 1/token") }

            val answer = run.tryAutoLogin()
            assertEquals(account.uid, PassportAccountMethod.INSTANCE.read(answer).getUid())
            assertEquals(tokenRequests + 1, passport.log.count { it.startsWith("POST 1/token") })
            // The client token is stored under the client id that the SDK's properties give for
            // production.
            val clientId = component.properties.getClientCredentials(Environment.PRODUCTION)!!.clientId
            assertNotNull(component.databaseHelper.getClientToken(account.uid, clientId))
        }
    }

    @Test
    fun anAccountThatTheServiceRefusesIsNotSignedIn() {
        withSignedIn { passport, run ->
            val component = PassportDi.getPassportProcessGlobalComponent()
            fun row() = component.accountsRetriever.getBootstrappedAccounts().accountRows.single()
            // A master token is present after sign-in, so the null checked at the end is caused by
            // the autologin.
            assertNotNull(row().masterTokenValue)
            passport.revokeMasterTokens("alice")

            val refused = run.tryAutoLogin().getSerializable(InternalProvider.KEY_EXCEPTION)
            // The refused token comes back as AccountNotFoundException in the answer bundle, not
            // as a thrown exception.
            assertTrue(refused is AccountNotFoundException)
            // The account row stays, but its master token value is now null.
            assertEquals(null, row().masterTokenValue)
        }
    }
}
